/*
 * Maps JavaBean properties to database field types and column names, and turns a list of
 * ConditionBean objects into an SQL WHERE fragment with named parameters. getClassFields builds
 * and caches a DbField list for each class, typing each property through getDbFieldType.
 * getClassMapColumn, getEntityColumn and buildCondition look up column names in the column list of
 * the entity proxy that EntityProxyManager returns for a class. buildCondition and
 * buildConditionParams must be given the same conditions in the same order, because both number
 * the parameters by position as _PARAMS0, _PARAMS1 and so on.
 */
package com.dranolio.framework.dao;

import com.dranolio.framework.ComponentFactory;
import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.dao.jdbc.orm.EntityProxyManager;
import com.dranolio.framework.dao.jdbc.orm.IEntityProxy;
import com.dranolio.framework.dao.object.ColumnPropBean;
import com.dranolio.framework.dao.object.ConditionBean;
import com.dranolio.framework.dao.object.DbField;
import com.dranolio.framework.utils.exception.WrhException;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.util.StringUtils;

/**
 * 数据库工具类
 *
 */
public class DbUtils 
{
    /**
     * sql参数前缀
     */
    private final static String DEFAULT_SQL_PARAMNAME = "_PARAMS";

    /**
     * vo类对应的数据库字段缓存
     */
    private static Map<Class,  List<DbField>> cacheClassFields = new ConcurrentHashMap<Class, List<DbField>>();
    
    /**
     * 返回class相应的字段信息列表
     * @param cla
     * @return
     */
    public static List<DbField> getClassFields(Class cla)
    {
        // Fast path: reads the cache without taking the lock. ConcurrentHashMap allows this read
        // to run alongside a put from another thread.
        List<DbField> fields = cacheClassFields.get(cla);
        
        // Computed on every call, but used only when the list is built.
        boolean isViewBean = IViewBean.class.isAssignableFrom(cla);
        if(fields == null)
        {
            synchronized (cacheClassFields) 
            {
                // Second check under the lock: if another thread built this class's list while
                // this one was waiting, that list is returned and nothing is rebuilt.
                fields = cacheClassFields.get(cla);
                if(fields != null) return fields;
                fields = new ArrayList<DbField>();
                for (PropertyDescriptor prop : PropertyUtils.getPropertyDescriptors(cla)) 
                {
                    // Skips the "class" property that every bean inherits from getClass().
                    if(prop.getName().equals("class")) continue;
                    // On view beans, expandProps holds extra properties and is not a database
                    // column.
                    if(isViewBean &&  prop.getName().equals("expandProps"))  //不是数据库字段
                        continue;
                    // For example, an Integer getter named "age" gives DbField("age", dtInteger).
                    fields.add(new DbField(prop.getName(),getDbFieldType(prop.getPropertyType())));
                }
                // The list is stored only after it is complete. The same list instance is then
                // returned to every caller, so any change a caller makes to it changes the cache.
                cacheClassFields.put(cla, fields);
            }
        }
        
        return fields;
    }

    public static DbField.DbFieldType getDbFieldType(Class cla)
    {
        // Primitives are tested first. Both float and double map to dtFloat, and the other
        // primitives (char, byte, short) fall through to dtString.
        if(cla.isPrimitive())
        {
            if(boolean.class.equals(cla))
            {
                return DbField.DbFieldType.dtBoolean;
            }
            else if(int.class.equals(cla))
            {
                return DbField.DbFieldType.dtInteger;
            }
            else if(long.class.equals(cla))
            {
                return DbField.DbFieldType.dtLong;
            }
            else if(float.class.equals(cla))
            {
                return DbField.DbFieldType.dtFloat;
            }
            else if(double.class.equals(cla))
            {
                return DbField.DbFieldType.dtFloat;
            }
            else
            {
                return DbField.DbFieldType.dtString;
            }
        }
        else
        {
            if(Boolean.class.equals(cla))
            {
                return DbField.DbFieldType.dtBoolean;
            }
            else if(Integer.class.equals(cla))
            {
                return DbField.DbFieldType.dtInteger;
            }
            else if(Long.class.equals(cla))
            {
                return DbField.DbFieldType.dtLong;
            }
            else if(Float.class.equals(cla))
            {
                return DbField.DbFieldType.dtFloat;
            }
            else if(Double.class.equals(cla))
            {
                return DbField.DbFieldType.dtFloat;
            }
            else if(Number.class.isAssignableFrom(cla))
            {
                return DbField.DbFieldType.dtFloat;
            }
            else if(java.sql.Date.class.isAssignableFrom(cla))
            {
                return DbField.DbFieldType.dtDate;
            }
            else if(java.util.Date.class.isAssignableFrom(cla))
            {
                return DbField.DbFieldType.dtTimestamp;
            }
            else if(cla.isArray() && byte.class.equals(cla.getComponentType()) )
            {
                return DbField.DbFieldType.dtBlob;
            }
            else
            {
                return DbField.DbFieldType.dtString;
            }
        }
    }

    /**
     * 获取某个类的所有有write方法属性对应的数据库字段结构
     * @param clazz     指定需要获取的实体类或dto类
     * @return
     */
    public static List<ColumnPropBean> getClassMapColumn(Class clazz)
    {
        List<ColumnPropBean> list = new ArrayList<ColumnPropBean>();
        IEntityProxy proxy = EntityProxyManager.getEntityProxy(clazz);

        // If clazz is itself a registered entity, its proxy's columns are returned in a fresh list
        // and no properties are scanned.
        if(proxy != null)
        {
            list.addAll(proxy.getColumnProps());
            return list;
        }

        // A view bean has no proxy of its own, so it takes column names from its associated entity
        // class when one is found.
        if(IViewBean.class.isAssignableFrom(clazz))
        {
            Class enClass = ComponentFactory.getEntityBeanClass(clazz);
            if(enClass != null)
            {
                proxy = EntityProxyManager.getEntityProxy(enClass);
            }
        }

        PropertyDescriptor[] props = PropertyUtils.getPropertyDescriptors(clazz);
        String columnName = null;
        String propName  = null;
        for (PropertyDescriptor prop : props)
        {
            /*只执行有set方法的属性对应的字段*/
            if (prop.getWriteMethod() != null)
            {
                columnName = null;
                // The stored name is lower-cased, but matching against the proxy uses the name in
                // its original case. For example, property "userName" matching a proxy column
                // "userName" gives ColumnPropBean("username", <that column>, prop).
                propName = prop.getName().toLowerCase();

                if( proxy != null)
                {
                    for(ColumnPropBean bean : proxy.getColumnProps())
                    {
                        if (bean.getName().equals(prop.getName()))
                        {
                            columnName = bean.getColumnName();
                            break;
                        }
                    }
                }
                // columnName stays null when there is no proxy or no matching property.
                list.add(new ColumnPropBean(propName,columnName,prop));
            }
        }
        return list;
    }

    /**
     * 通过属性名取数据库映射的字段名
     *
     * @param propName
     * @param arrClazz
     * @return
     */
    public static String getEntityColumn(String propName, Class... arrClazz)
    {
        // Classes are searched in the order given, and the first match wins. A non-entity class
        // throws only if no earlier class matched. With no classes, or no match, propName itself
        // is returned.
        for(Class clazz : arrClazz)
        {
            IEntityProxy proxy = EntityProxyManager.getEntityProxy(clazz);
            if(proxy == null)
                throw new WrhException(clazz.getName() + ",不是一个实体类！");

            for(ColumnPropBean bean : proxy.getColumnProps())
            {
                if(bean.getName().equals(propName))
                    return bean.getColumnName();
            }
        }
        return propName;
    }

    /**
     * 根据条件和实体类结构生成sql语句
     * @param list      条件类数组
     * @param arrClazz  实体类，用于检索条件类名转化为相应的数据库字段名
     * @return
     */
    public static String buildCondition(List<ConditionBean> list, Class... arrClazz)
    {
        StringBuilder sb = new StringBuilder();
        String columnName = null;
        int inx = 0;

        List<ColumnPropBean> listColumn = new ArrayList<ColumnPropBean>();
        // Unlike getEntityColumn, classes without a proxy are skipped silently here.
        for(Class clazz : arrClazz)
        {
            IEntityProxy proxy = EntityProxyManager.getEntityProxy(clazz);
            if(proxy != null) listColumn.addAll(proxy.getColumnProps());
        }

        for(ConditionBean bean : list)
        {
            columnName = null;
            for(ColumnPropBean prop : listColumn)
            {
                // The match ignores case, and the first match in class order wins.
                if(prop.getName().equalsIgnoreCase(bean.getPropName()))
                {
                    columnName = prop.getColumnName();
                    break;
                }
            }

            // A property with no mapped column is written into the SQL verbatim as the column
            // name.
            if(columnName == null)
                columnName = bean.getPropName();

            // Conditions are joined with AND and have no leading AND, so an empty list yields "".
            if(sb.length() > 0) sb.append(" AND ");
            // The optional prefix qualifies the column, e.g. prefix "t" gives "t.name".
            if(!StringUtils.isEmpty(bean.getColPrefix()))
                sb.append(bean.getColPrefix()).append('.');

            sb.append(columnName);
			// The index advances once per condition, matching buildConditionParams. For example,
			// unmapped conditions [name LIKE, age BIG_EQUIP] give "name like
			// CONCAT('%',CONCAT(:_PARAMS0,'%')) AND age>=:_PARAMS1".
			String paramsName = DEFAULT_SQL_PARAMNAME + (inx++);
            switch (bean.getOperator())
            {
                case EQUIP:
                    sb.append("=:").append(paramsName);
                    break;
                case BIG_EQUIP:
                    sb.append(">=:").append(paramsName);
                    break;
                case SMALL:
                    sb.append("<:").append(paramsName);
                    break;
                case SMALL_EQUIP:
                    sb.append("<=:").append(paramsName);
                    break;
                case BIG:
                    sb.append(">:").append(paramsName);
                    break;
                case LIKE:
                    // Nested two-argument CONCAT calls put '%' on both sides of the value.
                    sb.append(" like CONCAT('%',CONCAT(:").append(paramsName).append(",'%'))");
                    break;
                case LEFT_LIKE:
                    sb.append(" like CONCAT('%',:").append(paramsName).append(")");
                    break;
				case RIGHT_LIKE:
                    sb.append(" like CONCAT(:").append(paramsName).append(",'%')");
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * 创建condition中的参数
     * @param list
     * @return
     */
    public static Map<String,Object> buildConditionParams(Collection<ConditionBean> list)
    {
        // Keys follow the same positional numbering as buildCondition, so _PARAMS0 holds the first
        // condition's value. Null values are stored as null.
        Map<String,Object> params = new HashMap<String, Object>(list.size());

        int inx = 0;
		for(ConditionBean bean : list)
		{
            params.put(DEFAULT_SQL_PARAMNAME + (inx++), bean.getValue());
		}
        return params;
    }
}
