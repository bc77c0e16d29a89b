/*
 * Base for row convertors that supplies convertResultSet on top of the two abstract steps, so
 * subclasses write only the metadata setup and the per-row mapping.
 */
package com.dranolio.framework.dao.jdbc.convertors;

import com.dranolio.framework.dao.jdbc.ResultSetConvertor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 结果集转换器的基类，子类只需实现init和convertRow
 *
 * @param <T> 每一行转换后的对象类型
 */
public abstract class AbstractResultSetConvertor<T> implements ResultSetConvertor<T> {

    public AbstractResultSetConvertor() {
    }

    public abstract void init(ResultSet rs) throws SQLException;

    public abstract T convertRow(ResultSet rs) throws SQLException;

    /**
     * Calls init once, then converts every remaining row in order.
     */
    public List<T> convertResultSet(ResultSet rs) throws SQLException {
        List<T> list = new ArrayList<T>();
        init(rs);
        // Reads from the current cursor position, so rows already consumed are not returned. An
        // empty result gives an empty list, and init has still run.
        while (rs.next()) {
            list.add(convertRow(rs));
        }
        return list;
    }
}
