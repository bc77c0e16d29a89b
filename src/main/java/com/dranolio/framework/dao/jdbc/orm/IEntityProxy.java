package com.dranolio.framework.dao.jdbc.orm;

import com.dranolio.framework.dao.object.ColumnPropBean;

import java.util.List;

/**
 * 功能说明:<br>
 *  该接口的实现类只有一个AbstractEntityProxy.当用@Entity标注的
 * 类，在调用了EntityProxyManager.getEntityProxy方法之后，就会立即由该类生成相应的代理类。proxy中就会缓存相应类的属性名，属性
 * 描述。生成的proxy就能省去使用反射来获得属性，字段的动作。同时能够提供更多的操作。
 */
public interface IEntityProxy {

    /**
     * 功能说明: 返回该javaBean对应的数据表名称。<br>
     * @return String
     */
    public abstract String getTableName();

    /**
     * 功能说明: 返回一条SQL语句，用户根据主键获取相应实体的详细的结果集。<br>
     * @return String
     */
    public abstract String getDetailSql();

    /**
     * 功能说明: 返回查询当前表中所有字段的Sql，由于该查询包括当前表的所有字段，用于查询满足查询条件要求的数据集合.<br>
     * @return String
     */
    public abstract String getSelectAllFieldSql();

    /**
     * 功能说明: 返回所有的属性和字段的映射关系的列表，根据该列表能够实现 字段名--》属性名的转换<br>
     * @return List<ColumnPropBean>
     */
    public abstract List<ColumnPropBean> getColumnProps();

    /**
     * 功能说明: 返回删除一条数据的SQL语句<br>
     * @return String
     */
    public abstract String getDeleteSql();

    /**
     * 功能说明: 返回一条更新数据的SQL语句<br>
     * @return String
     */
    public abstract String getUpdateSql();

    /**
     * 功能说明:返回一条插入数据的SQL语句 <br>
     * @return String
     */
    public abstract String getInsertSql();

    /**
     * 功能说明:根据目标对象，返回该对象的ID值。<br>
     * @param obj
     * @return Object
     */
    public abstract Object getId(Object obj);

    /**
     * 功能说明: 为obj对象的ID属性添加一个值<br>
     * @param obj
     * @param id
     */
    public abstract void setId(Object obj, Object id);

    /**
     * 功能说明: 当Update语句执行前，开始获得语句所需参数。<br>
     * @param bean
     * @return Object[]
     */
    public abstract Object[] preparedUpdateParams(Object bean);

    /**
     * 功能说明: 当insert语句执行前,获得该语句所需的参数<br>
     * @param bean
     * @return Object[]
     */
    public abstract Object[] preparedInsertParams(Object bean);
    
    /**
     * 功能说明: 添加版本号字段.<br>
     * @param bean<br>
     */
    public void addVersion(Object bean);
   
}
