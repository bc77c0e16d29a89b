/*
 * Returns the first column of each row as a plain Object, for queries yielding a single value such
 * as a count, with no setup in init.
 */
package com.dranolio.framework.dao.jdbc.convertors;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 转换单列单行的结果集，用于返回单一值（如count(*))
 *
 */
public class SingleColumnResultSetConvertor extends AbstractResultSetConvertor<Object> {

    @Override
    public Object convertRow(ResultSet rs) throws SQLException {
        return rs.getObject(1);
    }

    @Override
    public void init(ResultSet rs) throws SQLException {

    }
}
