/*
 * Pairs the reader for one result column with the writer that stores its value on a bean;
 * BeanResultSetConvertor keeps one per mapped column, reading each row through the getter and
 * passing non-null values to the writer.
 */
package com.dranolio.framework.dao.jdbc.convertors.beanconcertor;

import com.dranolio.framework.dao.object.DbField;

/**
 * 记录数据列中的某一个字段与Bean属性的对应关系
 */
public class ColumnToPropertyBean {
    //对应Bean属性的Setter
    ISetter writer;
    //对应数据列获取值的Getter
    GetterUtils.ResultSetGetter getter;
    String columnName;

    public ISetter getWriter() {
        return writer;
    }

    public GetterUtils.ResultSetGetter getGetter() {
        return getter;
    }

    ColumnToPropertyBean(ISetter writer, GetterUtils.ResultSetGetter getter) {
        this.writer = writer;
        this.getter = getter;
    }

    ColumnToPropertyBean(String name, ISetter writer, GetterUtils.ResultSetGetter getter) {
        this.columnName = name;
        this.writer = writer;
        this.getter = getter;
    }

    /**
     * The field type comes from the getter's class, so a Double reader yields dtFloat; the name is
     * null if the two-argument constructor was used.
     */
    public DbField toDbField() {
        return new DbField(columnName, GetterUtils.getGetterDbFieldType(this.getGetter()));
    }
}
