/*
 * Shared defaults for SQL dialects: FOR UPDATE is appended as text, the no-wait form falls back to
 * it, and sequences throw unless a subclass overrides them.
 */
package com.dranolio.framework.dao.dialect;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractDialect implements Dialect {
    protected final transient Log log = LogFactory.getLog(getClass());

    public boolean forceLimitUsage() {
        return false;
    }

    public String getForUpdateNoWaitString(String sql) {
        return getForUpdateString(sql);
    }

    public String getForUpdateString(String sql) {
        return sql + " for update";
    }

    public boolean useStreamToInsertLob() {
        return true;
    }

    public String getLimitString(String sql, int offset, int limit) {
        // Only whether an offset exists reaches subclasses, not the numbers; for example, offset 0
        // gives false, while offset 20 or a forced limit gives true.
        return getLimitString(sql, offset > 0 || forceLimitUsage());
    }

    protected abstract String getLimitString(String sql, boolean hasOffset);

    public boolean useMaxForLimit() {
        return false;
    }

    public boolean bindLimitParametersInReverseOrder() {
        return false;
    }

    public String getSelectSequenceNextValString(String sequenceName) {
        throw new RuntimeException(getClass().getName() + " does not support sequences");
    }

}
