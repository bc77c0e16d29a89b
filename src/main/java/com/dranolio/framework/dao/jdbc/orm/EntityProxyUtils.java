/*
 * Builds, for each @Entity class, an IEntityProxy subclass of AbstractEntityProxy at runtime whose
 * methods return ready-made SQL text and parameter arrays, so callers need no reflection per call.
 * createEntityProxy reads the table name and the property-to-column mapping from annotations, then
 * either loads a proxy class already defined in the entity's class loader or compiles one with
 * Javassist from Java source strings. It then instantiates the proxy and, when there is an id,
 * attaches a generator from createIdGenerator. The ordered property list fixes the column order
 * shared by every SQL string and every parameter array, so the two must change together.
 */
package com.dranolio.framework.dao.jdbc.orm;

import com.dranolio.framework.dao.jdbc.id.IdentifierGenerator;
import com.dranolio.framework.dao.jdbc.id.SequenceIdGenerator;
import com.dranolio.framework.dao.jdbc.id.TableIdGenerator;
import com.dranolio.framework.dao.jdbc.id.UUIDHexGenerator;
import com.dranolio.framework.dao.object.ColumnPropBean;
import com.dranolio.framework.utils.common.PropertyUtils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javassist.CannotCompileException;
import javassist.ClassClassPath;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtConstructor;
import javassist.CtField;
import javassist.CtNewMethod;
import javassist.Modifier;
import javassist.NotFoundException;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

public class EntityProxyUtils {
    /**
     * Suffix for the proxy class name, e.g. com.x.User becomes com.x.UserJavassistProxy; the same
     * name is used both to look up and to define the class.
     */
    private static String DEFAULT_PROXY_NAME = "JavassistProxy";

    /**
     * 功能说明: 想要实现的功能：<br>
     * 实现：通过clazz获得相应的PropertyDescriptor.<br>
     * 通过PropertyDescriptor生成相应的columName<br>
     * 创建出新的IEntityProxy，并通过ColumnProps<br>
     * 初始化新创建的IEntityProxy中的变量.<br>
     * @param clazz
     * @return
     * @throws NotFoundException
     * @throws CannotCompileException
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public static IEntityProxy createEntityProxy(Class clazz, EntityProxyManager mgr)
            throws NotFoundException, CannotCompileException, InstantiationException, IllegalAccessException {
        // clazz必须是一个有@Entity标示的类,否则不生成proxy，返回null.
        Entity annEntity = (Entity) clazz.getAnnotation(Entity.class);
        // Callers must handle a null proxy for any class without @Entity.
        if (annEntity == null) {
            return null;
        }

        // 获得表名
        Table annTable = (Table) clazz.getAnnotation(Table.class);
        String tableName = null;
        // An empty @Table name falls back to the simple class name; unlike column names, the table
        // name is not upper-cased.
        if (annTable != null && annTable.name().length() > 0) {
            tableName = annTable.name();
        } else {
            tableName = clazz.getSimpleName();
        }

        // 获得字段信息
        PropertyDescriptor[] props = PropertyUtils.getPropertyDescriptors(clazz);
        // If several properties carry @Id (or @Version below), the last one in descriptor order
        // wins.
        ColumnPropBean idProp = null; // 保存主键属性
        ArrayList<ColumnPropBean> listProp = new ArrayList<>();// 保存所有属性
        ColumnPropBean versionProp = null;
        // 从字段获得注解
        Field[] fields = clazz.getDeclaredFields();
        // listProp keeps the order of the descriptors, and that order decides column and parameter
        // positions in every generated method.
        for (PropertyDescriptor prop : props) {
            // 忽略class字段
            if (prop.getName().equals("class")) {
                continue;
            }

            String columnName = null;
            // 查看是否有Transient注解，如果有，该字段不需要持久化到数据表中，跳过
            if (null != PropertyUtils.getAnnFromPropOrField(prop, fields, Transient.class)) {
                continue;
            }
            Column columnAnn = PropertyUtils.getAnnFromPropOrField(prop, fields, Column.class);
            if (columnAnn != null && columnAnn.name().length() > 0) {
                // Column names are upper-cased, e.g. a property userName with no @Column name maps
                // to USERNAME.
                columnName = columnAnn.name().toUpperCase();
            } else {
                columnName = prop.getName().toUpperCase();
            }
            ColumnPropBean columnProp = new ColumnPropBean(prop.getName(), columnName, prop);
            Id idAnn = PropertyUtils.getAnnFromPropOrField(prop, fields, Id.class);
            if (idAnn != null) {
                idProp = columnProp;
            }

            Version versionAnn = PropertyUtils.getAnnFromPropOrField(prop, fields, Version.class);
            if (versionAnn != null) {
                versionProp = columnProp;
            }

            // The id and version properties are also kept in listProp, so they appear in the
            // insert and select lists.
            listProp.add(columnProp);
        }

        // A proxy class is defined once per class loader: a context started again (tests, a reload)
        // reuses it with its own id generator.
        Class<IEntityProxy> claProx;
        try {
            // When the class already exists, only the metadata computed above is reused, for the
            // id generator; the generated SQL keeps whatever mapping the class was compiled with.
            claProx = (Class<IEntityProxy>) Class.forName(clazz.getName() + DEFAULT_PROXY_NAME, true, clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            // 动态生成IEntityProxy
            ClassPool pool = new ClassPool(true);
            // Adds the loader path of this class so the pool can resolve IEntityProxy and
            // AbstractEntityProxy, whatever the system class path holds.
            pool.appendClassPath(new ClassClassPath(EntityProxyUtils.class));
            CtClass cc = pool.makeClass(clazz.getName() + DEFAULT_PROXY_NAME);
            cc.addInterface(pool.get(IEntityProxy.class.getName()));
            // AbstractEntityProxy is the type later cast to for setIdGenerator, so the superclass
            // must stay.
            cc.setSuperclass(pool.get(AbstractEntityProxy.class.getName()));

            // 产生新类的方法.
            StringBuilder sb = new StringBuilder();
            // 1.getTableName方法
            sb.append("public String getTableName()\n {return \"").append(tableName).append("\";}");
            // Each method is compiled by Javassist from source text; the table name is embedded as
            // a string literal.
            cc.addMethod(CtNewMethod.make(sb.toString(), cc));

            // 2.getSelectAllFieldSql方法
            sb.delete(0, sb.length());
            sb.append("public String getSelectAllFieldSql(){\n return \"SELECT ");
            for (ColumnPropBean prop : listProp) {
                sb.append(prop.getColumnName()).append(",");
            }
            // Replaces the trailing comma with a space, giving e.g. "SELECT ID,NAME " with the
            // column list only.
            sb.setCharAt(sb.length() - 1, ' ');
            sb.append("\";}");
            cc.addMethod(CtNewMethod.make(sb.toString(), cc));

            // 3.getDetailSql方法
            sb.delete(0, sb.length());
            if (idProp != null) {
                sb.append("public String getDetailSql(){\n return \"SELECT ");
                for (ColumnPropBean prop : listProp) {
                    sb.append(prop.getColumnName()).append(",");
                }
                sb.setCharAt(sb.length() - 1, ' ');
                // With columns ID and NAME in table User this yields "SELECT ID,NAME from User
                // where ID=?".
                sb.append("from ").append(tableName).append(" where ").append(idProp.getColumnName()).append("=?\"");
                sb.append(";}");
            } else {
                // Without an id, this and the delete and update getters return null.
                sb.append("public String getDetailSql(){ return null;};");
            }
            cc.addMethod(CtNewMethod.make(sb.toString(), cc));

            // 4.getDeleteSql方法
            sb.delete(0, sb.length());
            if (idProp != null) {
                sb.append("public String getDeleteSql(){ \n");
                // Yields e.g. " DELETE FROM User where ID=?", with a leading space.
                sb.append(" return \" DELETE FROM ");
                sb.append(tableName);
                sb.append(" where ").append(idProp.getColumnName()).append("=?");
                sb.append("\";}");
            } else {
                sb.append("public String getDeleteSql(){ return null;}");
            }
            cc.addMethod(CtNewMethod.make(sb.toString(), cc));

            // 5.getUpdateSql方法
            sb.delete(0, sb.length());
            if (idProp != null) {
                sb.append("public String getUpdateSql(){\n return \"UPDATE ").append(tableName).append(" SET ");
                for (ColumnPropBean prop : listProp) {
                    // Trace for ID (id), NAME, VER (version): ID is skipped, NAME gives "NAME =
                    // ?,", VER gives "VER= ? + 1,", so after the where part the text is "UPDATE T
                    // SET NAME = ?,VER= ? + 1  where ID= ?  AND VER=?".
                    if (prop == idProp || prop == versionProp) {// id属性不要添加到修改中去,version属性需要单独处理
                        if (prop == versionProp) {// version属性需要在set中处理，变成字段名+1的形式，需要单独处理
                            sb.append(prop.getColumnName()).append("= ? + 1,");
                        }
                    } else {
                        sb.append(prop.getColumnName()).append(" = ?,");
                    }
                }
                sb.setCharAt(sb.length() - 1, ' ');
                // The where clause always comes after all SET placeholders, which
                // preparedUpdateParams relies on by putting the id after them.
                sb.append(" where ").append(idProp.getColumnName()).append("= ? ");
                if (versionProp != null) {
                    sb.append(" AND ").append(versionProp.getColumnName()).append("=?");
                }
                sb.append("\";}");
            } else {
                sb.append("public String getUpdateSql(){return null;}");
            }
            cc.addMethod(CtNewMethod.make(sb.toString(), cc));

            // getInsertSql方法
            sb.delete(0, sb.length());
            sb.append("public String getInsertSql(){\n return \"INSERT INTO ").append(tableName).append(" (");
            for (ColumnPropBean prop : listProp) {
                sb.append(prop.getColumnName()).append(",");
            }
            // The last comma becomes ')', e.g. "INSERT INTO T (ID,NAME,VER)VALUES(?,?,?)", with
            // one placeholder per property.
            sb.setCharAt(sb.length() - 1, ')');
            sb.append("VALUES(");
            for (int i = 0; i < listProp.size(); ++i) {
                sb.append("?,");
            }
            sb.setCharAt(sb.length() - 1, ')');
            sb.append("\";}");
            cc.addMethod(CtNewMethod.make(sb.toString(), cc));

            // getId方法
            sb.delete(0, sb.length());
            if (idProp != null) {
                sb.append("public Object getId(Object obj){ \n");
                // The local must be named bean, because getBeanValueString builds its getter call
                // on a variable of that name.
                sb.append(clazz.getName()).append(" bean=(").append(clazz.getName()).append(")obj;\n");
                sb.append(" return ").append(getBeanValueString("bean", idProp.getProp())).append("}");
            } else {
                sb.append("public Object getId(Object bean){ return null;}");
            }
            cc.addMethod(CtNewMethod.make(sb.toString(), cc));

            // setId方法
            sb.delete(0, sb.length());
            if (idProp != null) {
                sb.append("public void setId(Object bean,Object value){ \n");
                sb.append(" ((").append(clazz.getName()).append(")bean).");
                sb.append(idProp.getProp().getWriteMethod().getName());
                // The argument is cast to the id property's declared type before calling the setter; a
                // primitive id takes the number's value of its type.
                Class idType = idProp.getProp().getPropertyType();
                if (idType.isPrimitive()) {
                    // A primitive id is set through Number, e.g. a long id becomes
                    // ((Number)value).longValue(), so the value passed must be a Number.
                    sb.append("(((Number)value).").append(idType.getName()).append("Value());}");
                } else {
                    sb.append("((").append(idType.getName()).append(")value);}");
                }
            } else {
                sb.append("public void setId(Object bean,Object value){ }");
            }
            cc.addMethod(CtNewMethod.make(sb.toString(), cc));

            // preparedUpdateParams方法
            sb.delete(0, sb.length());
            if (idProp != null) {
                sb.append(" public Object[] preparedUpdateParams( Object obj){ \n");
                sb.append(clazz.getName()).append(" bean=(").append(clazz.getName()).append(")obj;\n");
                // Length is one per property, plus one when there is a version, since the version
                // is bound twice.
                sb.append(" java.lang.Object[] params=new java.lang.Object[").append( (versionProp==null?listProp.size():listProp.size() + 1))
                .append("];\n");
                int inx = 0;
                // For the update trace above this fills [name, ver, id, ver], matching the SET
                // placeholders, then the id, then the version check.
                for (ColumnPropBean prop : listProp) {
                    if (prop != idProp) {
                        sb.append("params[").append(inx).append("]=");
                        sb.append(getBeanValueString("bean", prop.getProp()));
                        ++inx;
                    }
                }
                sb.append("params[").append(inx).append("]=");
                sb.append(getBeanValueString("bean", idProp.getProp()));
                ++inx;
                if (versionProp != null) {
                    sb.append("params[").append(inx).append("]=");
                    sb.append(getBeanValueString("bean", versionProp.getProp()));
                }

                sb.append("return params ;}");
            } else {
                sb.append(" public Object[] preparedUpdateParams( Object obj){  \n");
                // Without an id, the generated preparedUpdateParams throws WrhException instead of
                // returning parameters.
                sb.append(" throw new com.dranolio.framework.utils.exception.WrhException(\"当前实体没有主键，不能使用此方法！\");}");
            }
            cc.addMethod(CtNewMethod.make(sb.toString(), cc));

            // preparedInserParams方法
            sb.delete(0, sb.length());
            sb.append(" public Object[] preparedInsertParams(Object obj){ \n");
            // Values follow listProp order, one per property, matching the insert column list.
            sb.append(" Object[] params = new Object[").append(listProp.size()).append("];\n");
            sb.append(clazz.getName()).append(" bean=(").append(clazz.getName()).append(")obj;\n");
            for (int i = 0; i < listProp.size(); ++i) {
                ColumnPropBean prop = listProp.get(i);
                sb.append(" params[").append(i).append("]=");
                sb.append(getBeanValueString("bean", prop.getProp()));
            }
            sb.append(" return params;}");
            cc.addMethod(CtNewMethod.make( sb.toString(), cc));

            sb.delete(0, sb.length());
            //addVersion方法
            sb.append(" public void addVersion(Object bean){ \n");
            // Without a @Version property the generated addVersion has an empty body. With one, the
            // read type must accept "+1"; an Integer or Long version is unboxed and boxed again.
            if (versionProp!= null){
                Class verType = versionProp.getProp().getPropertyType();
                String version = "((" + clazz.getName() + ")bean)." + versionProp.getProp().getReadMethod().getName() + "()";
                if (Integer.class.equals(verType)) {
                    version = "new Integer(" + version + ".intValue()+1)";
                } else if (Long.class.equals(verType)) {
                    version = "new Long(" + version + ".longValue()+1)";
                } else {
                    // For other types, e.g. an int version, the getter call gets "+1" directly, so
                    // the type must support numeric addition.
                    version = version + "+1";
                }
                sb.append(" ((").append(clazz.getName()).append(")bean).");
                sb.append(versionProp.getProp().getWriteMethod().getName());
                sb.append("(").append(version);
                sb.append(");");
            }
            sb.append(" }");
            cc.addMethod(CtNewMethod.make(sb.toString(), cc));
        
            // 给对象加一个List属性,记录实体的属性到数据表字段的名称映射表
            CtField field = CtField.make("private java.util.List  columnProps=new java.util.ArrayList() ;", cc);
            // The mapping list is static and final, so every instance of one proxy class shares
            // it, and getColumnProps returns that same list.
            field.setModifiers(Modifier.STATIC | Modifier.FINAL);
            cc.addField(field);
            cc.addMethod(CtNewMethod.make("public java.util.List getColumnProps(){return columnProps;}", cc));
        
            //初始化对象.构建新添加字段属性的属性对象。
            CtConstructor classInitializer =cc.makeClassInitializer() ;
            sb.delete(0, sb.length());
            sb.append("{");
            for (int i = 0; i < listProp.size(); ++i) {
                ColumnPropBean prop = listProp.get(i);
                // Runs once, in the static initializer: one ColumnPropBean per property, with the
                // column name lower-cased here, unlike the upper-case names in the SQL.
                sb.append("columnProps.add(new ").append(ColumnPropBean.class.getName()).append("(\"");
                sb.append(prop.getProp().getName()).append("\",\"");
                sb.append(prop.getColumnName().toLowerCase()).append("\",");
                // The descriptor is looked up again by name when the class initializes, rather
                // than taken from the descriptors read above.
                sb.append(PropertyUtils.class.getName()).append(".getPropertyDescriptor(").append(clazz.getName()).append(".class,\"");
                sb.append(prop.getProp().getName()).append("\")));\n");
            }
            sb.append("}");
            classInitializer.setBody(sb.toString());
            // Defines the class next to the entity class, so the Class.forName lookup above finds
            // it on later calls.
            claProx = (Class<IEntityProxy>) cc.toClass(clazz) ;
        }
        // A new proxy and, when there is an id, a new generator are created on each call; caching
        // is up to the caller.
        IEntityProxy proxy = claProx.newInstance() ;
        if(idProp!=null){
            // The generator may be null when the id has no usable @GeneratedValue; it is still
            // passed to setIdGenerator.
            IdentifierGenerator generator = createIdGenerator(tableName,idProp.getProp(), mgr) ;
            ((AbstractEntityProxy)proxy).setIdGenerator(generator);
        }
        return proxy ;
    }

    public static void main(String[] args) throws Exception {
    }

    /**
     * Returns one statement tail, including ";\n", that reads the getter on the generated variable
     * named bean; primitives are boxed, e.g. an int getAge gives "new Integer(bean.getAge());\n".
     */
    private static String getBeanValueString(String beanName, PropertyDescriptor prop) {
        Class propType = prop.getPropertyType();
        if (int.class.equals(propType)) {
            return "new Integer(bean." + prop.getReadMethod().getName() + "());\n";
        } else if (boolean.class.equals(propType)) {
            return "new Boolean(bean." + prop.getReadMethod().getName() + "());\n";
        } else if (long.class.equals(propType)) {
            return "new Long(bean." + prop.getReadMethod().getName() + "());\n";
        } else if (double.class.equals(propType)) {
            return "new Double(bean." + prop.getReadMethod().getName() + "());\n";
        } else if (byte.class.equals(propType)) {
            return "new Byte(bean." + prop.getReadMethod().getName() + "());\n";
        } else if (float.class.equals(propType)) {
            return "new Float(bean." + prop.getReadMethod().getName() + "());\n";
        } else if (short.class.equals(propType)) {
            return "new Short(bean." + prop.getReadMethod().getName() + "());\n";
        } else if (char.class.equals(propType)) {
            return "new Character(bean." + prop.getReadMethod().getName() + "());\n";
        } else {
            // Reference types are returned as the getter result with no conversion.
            return " bean." + prop.getReadMethod().getName() + "() ;\n";
        }
    }
    
    private static IdentifierGenerator createIdGenerator(String tableName,PropertyDescriptor prop, EntityProxyManager mgr) throws InstantiationException, IllegalAccessException {
        // @GeneratedValue is read only from the getter, while the other annotations are also
        // looked up on fields.
        GeneratedValue annGenerat = prop.getReadMethod().getAnnotation(GeneratedValue.class);
        Class clazz = null;
        if (annGenerat != null) {
            // TABLE, SEQUENCE and AUTO map to a generator class; any other strategy, such as
            // IDENTITY, leaves clazz null and no generator is made.
            switch (annGenerat.strategy()) {
            case TABLE:
                clazz = TableIdGenerator.class;
                break;
            case SEQUENCE:
                clazz = SequenceIdGenerator.class;
                break;
            case AUTO:
                clazz = UUIDHexGenerator.class;
                break;
            default:
                break;
            }
        }
        if (clazz == null) {
            return null;
        }
        // Each generator needs a public no-argument constructor and is configured with the
        // manager, the id property and the table name before use.
        IdentifierGenerator generator = (IdentifierGenerator) clazz.newInstance();
        generator.configure(mgr, prop,tableName);
        return generator;
    }
}
