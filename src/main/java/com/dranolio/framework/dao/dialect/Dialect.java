package com.dranolio.framework.dao.dialect;

public interface Dialect {
    /**
     * Add a <tt>LIMIT</tt> clause to the given SQL <tt>SELECT</tt>
     *
     * @param query  The <tt>SQL</tt> string to modify
     * @param offset offset the of the first row to be returned by the query (indexing starts at 0)
     * @param limit  Maximum number of rows to be returned by the query
     * @return The modified <tt>SQL</tt>
     */
    public String getLimitString(String query, int offset, int limit);

    public boolean useMaxForLimit();

    /**
     * AbstractDialect returns false for both this method and useMaxForLimit unless a subclass
     * overrides them.
     */
    public boolean bindLimitParametersInReverseOrder();

    public String getSelectSequenceNextValString(String sequenceName);
}
