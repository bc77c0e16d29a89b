/*
 * Immutable holder that ties a property name to its database column name and the JavaBeans
 * PropertyDescriptor used to reach it; all three values are fixed by the constructor and are only
 * read afterwards.
 */
package com.dranolio.framework.dao.object;

public class ColumnPropBean {
    public String getName() {
        return name;
    }

    public java.beans.PropertyDescriptor getProp() {
        return prop;
    }

    private String name;
    private String columnName;

    public ColumnPropBean(String name, String columnName, java.beans.PropertyDescriptor prop) {
        this.name = name;
        this.prop = prop;
        this.columnName = columnName;
    }

    private java.beans.PropertyDescriptor prop;

    public String getColumnName() {
        return columnName;
    }


    @Override
    public String toString() {
        // The text includes the descriptor's own toString, so its form depends on
        // PropertyDescriptor.
        return "ColumnPropBean [name=" +
                name + ", columnName=" +
                columnName + ", prop=" +
                prop + "]";
    }
}
