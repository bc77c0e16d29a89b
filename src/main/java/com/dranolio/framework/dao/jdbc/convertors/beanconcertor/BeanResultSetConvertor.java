package com.dranolio.framework.dao.jdbc.convertors.beanconcertor;

import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.dao.DbUtils;
import com.dranolio.framework.dao.jdbc.ResultSetConvertor;
import com.dranolio.framework.dao.object.ColumnPropBean;
import com.dranolio.framework.dao.object.DbField;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 将一个ResultSet转换成Bean的列表
 *
 * @param <T>  要转换的Bean实体类型
 */
public class BeanResultSetConvertor<T> implements ResultSetConvertor<T> {

    /**
     * The Class for each row of the ResultSet.
     */
    private Class<T> type;
    private PropertyDescriptor[] props;
    /**
     * Indexed by 1-based JDBC column number. Slot 0 and unmapped columns stay null. This is null
     * until init runs, then reused for every later row.
     */
    private ColumnToPropertyBean[] columnToProperty;

    //分拆视图对应的持久化字段
    private List<DbField> listExpFields;

    public List<DbField> getListExpFields() {
        return listExpFields;
    }

    /**
     * Must be set before init, because the mapping is built only once and later changes are not
     * seen.
     */
    public void setListExpFields(List<DbField> listExpFields) {
        this.listExpFields = listExpFields;
    }

    /**
     * Constructor for BeanResultSetConvertor.
     *
     * @param type The Class that objects returned from convertRow(ResultSet) should be.
     */
    public BeanResultSetConvertor(Class type) {
        this.type = type;
    }

    /**
     * This method populates a bean from the ResultSet.
     *
     * @param rs       ResultSet that supplies the bean data
     * @param props
     * @param columnToProperty
     * @return An initialized object.
     * @throws SQLException if a database error occurs
     */
    private T createBean(ResultSet rs, PropertyDescriptor[] props, ColumnToPropertyBean[] columnToProperty) throws SQLException {

        // Each row gets a fresh bean.
        T bean = this.newInstance(type);

        // Starts at 1 to match JDBC column numbering, since slot 0 is never filled.
        for (int i = 1; i < columnToProperty.length; i++) {
            if (columnToProperty[i] != null) {
                //取出一个属性，填充到Bean中
                Object value = columnToProperty[i].getGetter().getValue(rs);
                // SQL NULL is skipped, so the property keeps the bean's default. It also never
                // passes null to a primitive setter, which reflection would reject.
                if (value != null) {
                    columnToProperty[i].getWriter().setValue(bean, value);
                }
            }
        }

        return bean;
    }


    /**
     * Create a new instance of the specified class. You can overwrite this method in case you need to implement a special
     * initialization otherwise you only need an empty constructor. As a default this method will call Class.newInstance()
     *
     * @param c The Class to create an object from.
     * @return A newly created object of the Class.
     * @throws SQLException if creation failed.
     */
    protected <T> T newInstance(Class<T> c) throws SQLException {
        // The class needs an accessible no-arg constructor. Any failure is reported as
        // SQLException.
        try {
            return c.newInstance();

        } catch (InstantiationException e) {
            throw new SQLException("无法创建类" + c.getName() + ": " + e.getMessage());
        } catch (IllegalAccessException e) {
            throw new SQLException("无法创建类" + c.getName() + ": " + e.getMessage());
        }
    }


    /**
     * Each column is mapped in this order: first a writable bean property matched by column or
     * property name; for IViewBean types, a field from listExpFields; then an expand property
     * under the lowercased label. Columns matching none of these are skipped.
     */
    protected ColumnToPropertyBean[] mapColumnsToProperties(ResultSetMetaData rsmd, List<ColumnPropBean> list) throws SQLException {
        int cols = rsmd.getColumnCount();
        // One extra slot so the array index equals the column number, e.g. 3 columns give length
        // 4.
        ColumnToPropertyBean[] columnToProperty = new ColumnToPropertyBean[cols + 1];
        for (int col = 1; col <= cols; col++) {

            String dbFieldName = null;
            // The label is tried first so SQL aliases match. It falls back to the column name when
            // the label is empty.
            String columnName = rsmd.getColumnLabel(col);
            if (null == columnName || 0 == columnName.length()) {
                columnName = rsmd.getColumnName(col);
            }
            ISetter setter = null;
            GetterUtils.ResultSetGetter getter = null;
            for (ColumnPropBean prop : list) {
                // Case-insensitive, and the first matching property wins.
                if (columnName.equalsIgnoreCase(prop.getColumnName()) || columnName.equalsIgnoreCase(prop.getName())) {
                    //忽略只读属性
                    Method method = prop.getProp().getWriteMethod();
                    if (method != null) {
                        setter = new MethodSetter(method);
                        getter = GetterUtils.createGetter(col, prop.getProp().getPropertyType());
                        dbFieldName = prop.getProp().getName();
                    }
                    // A read-only match still stops the search. The column then goes to the view
                    // steps, or is skipped for non-view beans.
                    break;
                }
            }

            //如果是视图，那么扫描视图对应的持久化字段
            if (setter == null) {
                if (IViewBean.class.isAssignableFrom(type) && listExpFields != null) {
                    for (DbField field : listExpFields) {
                        if (columnName.equalsIgnoreCase(field.getName())) {
                            setter = new ExpPropSetter(field.getName());
                            if (field.getType() != null) {
                                getter = GetterUtils.createGetter(col, field.getType());
                            } else {
                                // Without a declared type, the getter is chosen from the column
                                // metadata.
                                getter = GetterUtils.createGetter(col, rsmd);
                            }
                            dbFieldName = field.getName();
                            break;
                        }
                    }
                }
            }

            //如果没有找到set方法且是视图，则自动设置为扩展属性
            if (getter == null) {
                if (IViewBean.class.isAssignableFrom(type)) {
                    // On a view, any still-unmatched column is kept under its lowercased name,
                    // e.g. label USER_NAME becomes user_name.
                    setter = new ExpPropSetter(columnName.toLowerCase());
                    getter = GetterUtils.createGetter(col, rsmd);
                    dbFieldName = columnName.toLowerCase();
                }
            }

            //创建列到属性赋值、取值映射关系
            if (getter != null) {
                columnToProperty[col] = new ColumnToPropertyBean(dbFieldName, setter, getter);
            }
        }
        return columnToProperty;
    }

    /**
     * <p>Convert a <code>ResultSet</code> into a <code>List</code> of JavaBeans.  This implementation uses reflection and
     * <code>BeanInfo</code> classes to match column names to bean property names. Properties are matched to columns based
     * on several factors:
     * <br/>
     * <ol>
     * <li>
     * The class has a write method for the property by its bean name
     * </li>
     * <li>
     * The column name, or alternately the assigned label for the column, exists in the
     * ResultSet.
     * </li>
     * </ol>
     * </p>
     *
     * @param rs The result set to convert to a List.
     * @return A List of beans with the given type in the order they were returned by the ResultSet.
     * @throws SQLException if a database access error occurs
     */
    public List<T> convertResultSet(ResultSet rs) throws SQLException {
        List<T> list = new ArrayList<T>();

        // init is not called here, so the caller must call it before this.
        while (rs.next()) {
            list.add(this.convertRow(rs));
        }

        return list;
    }

    /**
     * <p>Convert a row in a <code>ResultSet</code> into a JavaBean. This implementation uses reflection and <code>BeanInfo</code>
     * classes to match column names with bean property names. Properties are matched to columns based on several factors:
     * <br/>
     * <ol>
     * <li>
     * The class has a property by its bean name
     * </li>
     * <li>
     * The column name, or alternately the assigned label for the column, exists in the ResultSet.
     * </li>
     * </ol>
     * </p>
     *
     * @param rs ResultSet that supplies the bean data
     * @return An initialized JavaBean.
     * @throws SQLException if a database access error occurs
     */
    public T convertRow(ResultSet rs) throws SQLException {

        // Requires init to have built columnToProperty first.
        return this.createBean(rs, this.props, this.columnToProperty);

    }


    /**
     * Returns one DbField per mapped column, in column order. init must have run.
     */
    public DbField[] buildDbFields() {
        List<DbField> listDbFields = new ArrayList<DbField>();
        for (ColumnToPropertyBean ctb : columnToProperty) {
            if (ctb != null) {
                listDbFields.add(ctb.toDbField());
            }
        }

        DbField[] dbFields = new DbField[listDbFields.size()];

        return listDbFields.toArray(dbFields);
    }

    public void init(ResultSet rs) throws SQLException {
        //如果列到属性的映射关系不存在，建立列到属性的映射
        if (columnToProperty == null) {
            List<ColumnPropBean> list = DbUtils.getClassMapColumn(type);
            ResultSetMetaData rsmd = rs.getMetaData();

            columnToProperty = mapColumnsToProperties(rsmd, list);
        }
    }
}
