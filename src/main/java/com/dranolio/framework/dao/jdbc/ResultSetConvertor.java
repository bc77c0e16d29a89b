/*
 * Defines how JDBC rows become objects. init reads result metadata once, convertRow is then called
 * with the cursor on each row, and convertResultSet does both for all remaining rows. Two shared
 * instances cover single-value results and one-list-per-row results.
 */
package com.dranolio.framework.dao.jdbc;

import com.dranolio.framework.dao.jdbc.convertors.AbstractResultSetConvertor;
import com.dranolio.framework.dao.jdbc.convertors.SingleColumnResultSetConvertor;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 结果集转换器：把ResultSet的每一行转换成一个对象
 *
 * @param <T> 每一行转换后的对象类型
 */
public interface ResultSetConvertor<T> {

    /**
     * 单值转换器：每行取第一列的值（如count(*)），用于class="Object"
     */
    ResultSetConvertor<Object> DEFAULT_OBJECT_CONVERTOR = new SingleColumnResultSetConvertor();

    /**
     * 数组转换器：每行转换成按列顺序排列的值列表(java.util.List)，用于class="Array"
     */
    ResultSetConvertor<List<Object>> DEFAULT_ARRAY_CONVERTOR = new AbstractResultSetConvertor<List<Object>>() {
        // Shared by every statement, so it keeps no state and reads the column count per row.
        @Override
        public void init(ResultSet rs) throws SQLException {
        }

        @Override
        public List<Object> convertRow(ResultSet rs) throws SQLException {
            // Example: a row (1, 'a', NULL) becomes [1, a, null], with SQL NULL kept as a null
            // element.
            ResultSetMetaData rsmd = rs.getMetaData();
            int cols = rsmd.getColumnCount();
            List<Object> row = new ArrayList<Object>(cols);
            // JDBC columns are 1-based, hence the loop runs from 1 to cols inclusive.
            for (int i = 1; i <= cols; i++) {
                row.add(rs.getObject(i));
            }
            return row;
        }
    };

    /**
     * 根据结果集的元数据进行初始化，必须在convertRow之前调用
     *
     * @param rs 结果集
     * @throws SQLException
     */
    void init(ResultSet rs) throws SQLException;

    /**
     * 转换结果集的当前行
     *
     * @param rs 结果集，已定位到要转换的行
     * @return 转换后的对象
     * @throws SQLException
     */
    T convertRow(ResultSet rs) throws SQLException;

    /**
     * 转换结果集中剩余的全部行
     *
     * @param rs 结果集
     * @return 对象列表
     * @throws SQLException
     */
    List<T> convertResultSet(ResultSet rs) throws SQLException;
}
