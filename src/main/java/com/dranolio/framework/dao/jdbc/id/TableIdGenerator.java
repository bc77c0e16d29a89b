/*
 * Hands out keys from a counter table that holds one row per sequence name. Each call adds the
 * number of keys wanted to that row's value inside one transaction and reads the row back, so the
 * stored value is the highest key of the block just taken. convertValue then shapes each key as a
 * padded String, a Long or an Integer, according to the row's type. configure, or
 * afterPropertiesSet when the class is set up as a Spring bean, must run first, since it builds
 * the update statement that generateValue executes.
 */
package com.dranolio.framework.dao.jdbc.id;

import com.dranolio.framework.dao.jdbc.JdbcDaoSupport;
import com.dranolio.framework.dao.jdbc.orm.EntityProxyManager;
import com.dranolio.framework.entity.AutoIncreaseTable;
import com.dranolio.framework.utils.exception.WrhException;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

import javax.persistence.GeneratedValue;
import javax.sql.DataSource;

import org.apache.commons.lang.time.FastDateFormat;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.util.StringUtils;

/**
 * 数据库的内建Table的主键生成器。
 *
 */
public class TableIdGenerator implements IdentifierGenerator, InitializingBean {

    private static final Log log = LogFactory.getLog(TableIdGenerator.class);
    /**
     * 表名
     */
    public static final String TABLE = "Wrh_seq_nextid";
    /**
     * Also serves as the lock object: the generate methods of one instance hold it, so only one
     * call at a time uses the dao.
     */
    protected JdbcDaoSupport dao = new JdbcDaoSupport(true);
    protected DataSource dataSource;
    public static final FastDateFormat DEFAULT_DATE_YYYYMMDD = FastDateFormat.getInstance("yyyyMMdd");
    protected String updateSql;
    protected String tableName = TABLE;
    /**
     * Simple name of the key property's type, such as Long; it is stored on a row only when
     * generateValue creates that row.
     */
    protected String type;
    protected String seqName;

    public void configure(EntityProxyManager mgr, PropertyDescriptor prop, Object params) {
        this.setDataSource(mgr.getDataSource());
        type = prop.getPropertyType().getSimpleName();
        GeneratedValue ann = prop.getReadMethod().getAnnotation(GeneratedValue.class);
        // An empty or "nextid" generator name means the sequence name comes from params, which
        // must then be a String.
        if ("".equals(ann.generator()) || "nextid".equals(ann.generator())) {
            this.seqName = (String) params;
        } else {
            this.seqName = ann.generator();
        }
        // Builds updateSql, which generateValue needs, and defaults type.
        this.afterPropertiesSet();
    }

    public DataSource getDataSource() {
        return this.dataSource;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * 获取序列名称
     *
     * @return the seqName
     */
    public String getSeqName() {
        return seqName;
    }

    /**
     * 设置序列名称
     *
     * @param seqName the seqName to set
     */
    public void setSeqName(String seqName) {
        this.seqName = seqName;
    }

    protected String getSqlForQuery() {
        return "select *  from " + tableName;
    }

    protected String getSqlForUpdate() {
        StringBuilder sb = new StringBuilder();
        sb.append("update ");
        sb.append(tableName);
        sb.append(" set sequence_next_hi_value  = sequence_next_hi_value + ? where sequence_name = ?");
        return sb.toString();
    }

    public Serializable generate() throws WrhException {
        synchronized (dao) {
            AutoIncreaseTable record = generateValue(seqName, 1);
            return convertValue(record, record.getSeqValue());
        }
    }

    /**
     * Works like generate() but for a given sequence name, and leaves the configured name
     * untouched.
     */
    public Serializable generate(String seqName) throws WrhException {
        synchronized (dao) {
            AutoIncreaseTable record = generateValue(seqName, 1);
            return convertValue(record, record.getSeqValue());
        }
    }

    public Serializable[] generate(int count) throws WrhException {
        synchronized (dao) {
            // Example: a stored value of 7 and a count of 3 becomes 10, and the loop yields 10, 9
            // and 8, with the top of the block first.
            AutoIncreaseTable record = generateValue(seqName, count);
            Serializable[] rt = new Serializable[count];
            for (int i = 0; i < count; i++) {
                rt[i] = convertValue(record, record.getSeqValue().subtract(new java.math.BigDecimal(i)));
            }
            return rt;
        }
    }

    protected AutoIncreaseTable generateValue(String name, int count) {
        Connection conn = null;
        try {
            conn = dataSource.getConnection();
            // Auto-commit is off so that the update and the insert or read commit together, or
            // roll back together on an SQLException.
            conn.setAutoCommit(false);
            // Gives this connection to the dao for the calls below.
            dao.setPriConnection(conn);
            int num = dao.execute(updateSql, new Object[]{Integer.valueOf(count), name});
            AutoIncreaseTable record = null;
            // No row matched, so the name is new and its row is created here.
            if (num == 0) {
                record = new AutoIncreaseTable();
                record.setSeqName(name);
                // A new name starts at 1, so its block is 1 to count.
                record.setSeqValue(new java.math.BigDecimal(count));
                record.setType(type);
                dao.insert(record);
            } else {
                // Reads the row back after the increment, so its value is the new top of the
                // block.
                record = dao.get(AutoIncreaseTable.class, name, null);
            }
            conn.commit();
            return record;
        } catch (SQLException e) {
            // Rollback and close failures are only printed, so the caller sees the original
            // SQLException wrapped in a WrhException.
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            throw new WrhException(e);
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private Serializable convertValue(AutoIncreaseTable record, java.math.BigDecimal curValue) {
        // The type is taken from the row, not from this generator's type field, so an existing row
        // keeps the form it was created with.
        if ("String".equals(record.getType())) {
            StringBuilder sb = new StringBuilder(record.getLength() == null ? 0 : record.getLength().intValue());
            if (!StringUtils.isEmpty(record.getPrefix())) {
                sb.append(record.getPrefix());
            }
            String value = String.valueOf(curValue);
            // Pads with zeros between the prefix and the number up to the length. Example: prefix
            // A, length 6 and value 42 give A plus 000 plus 42, which is A00042. A value that is
            // already too long is left whole.
            if (record.getLength() != null && record.getLength().intValue() - sb.length() - value.length() > 0) {
                char[] arr = new char[record.getLength().intValue() - sb.length() - value.length()];
                for (int i = 0; i < arr.length; i++) {
                    arr[i] = '0';
                }
                sb.append(arr);
            }
            sb.append(value);
            return sb.toString();
        } else if ("Long".equals(record.getType())) {
            return Long.valueOf(curValue.longValue());
        } else {
            return new Integer(curValue.intValue());
        }
    }

    /**
     * (非 Javadoc)
     *
     * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
     */
    public void afterPropertiesSet() {
        updateSql = getSqlForUpdate();
        // The default applies only when configure has not set type.
        if (type == null) {
            type = "Integer";
        }
    }

}
