/*
 * MySQL limit clause with '?' placeholders, the offset placeholder first when present, and a batch
 * size of 1024.
 */
package com.dranolio.framework.dao.dialect;

public class MySQL5Dialect extends AbstractDialect {

    public int getDefaultBatchSize() {
        return 1024;
    }

    protected String getLimitString(String sql, boolean hasOffset) {
        return sql + (hasOffset ? " limit ?, ?" : " limit ?");
    }
}
