/*
 * Runs SQL over JDBC for the DAO layer: plain statements, paged queries built from WrhSql,
 * batches, sequence values, and entity CRUD driven by the entity proxies. Every operation follows
 * one pattern: getConnection, prepare, bind through setParameters, execute, then close the
 * statement and releaseConnection in finally. Rows are read by a ResultSetConvertor whose init
 * runs once before the rows; query itself handles the skip and max counts. Any SQLException is
 * logged with its SQL and rethrown as WrhException, so callers see one unchecked exception type.
 */
package com.dranolio.framework.dao.jdbc;

import com.dranolio.framework.dao.dialect.AbstractDialect;
import com.dranolio.framework.dao.dialect.Dialect;
import com.dranolio.framework.dao.dialect.MySQL5Dialect;
import com.dranolio.framework.dao.jdbc.convertors.beanconcertor.BeanResultSetConvertor;
import com.dranolio.framework.dao.jdbc.orm.AbstractEntityProxy;
import com.dranolio.framework.dao.jdbc.orm.EntityProxyManager;
import com.dranolio.framework.dao.jdbc.orm.IEntityProxy;
import com.dranolio.framework.dao.object.ColumnPropBean;
import com.dranolio.framework.dao.object.WrhSql;
import com.dranolio.framework.dao.support.DAOSupport;
import com.dranolio.framework.utils.common.PropertyUtils;
import com.dranolio.framework.utils.exception.WrhException;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.LockModeType;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.datasource.DataSourceUtils;

/**
 * 基于JDBC的数据访问实现。
 * <p>
 * 连接通过Spring的DataSourceUtils获取和释放，因此在@Transactional的服务中使用的是当前事务的连接；
 * 没有事务时每次操作使用一个自动提交的连接，用完即归还。
 * 使用私有连接(new JdbcDaoSupport(true) + setPriConnection)时，所有操作都在该连接上执行，
 * 本类不提交、不回滚也不关闭它，由调用者负责。
 * </p>
 */
@SuppressWarnings("unchecked")
public class JdbcDaoSupport implements DAOSupport {

    private static final Log log = LogFactory.getLog(JdbcDaoSupport.class);

    /**
     * One bean convertor per entity class for get, load and refresh. The detail SQL of a class
     * never changes, so the column mapping built by the first init stays valid.
     */
    private static final Map<Class, BeanResultSetConvertor> entityConvertors = new ConcurrentHashMap<Class, BeanResultSetConvertor>();

    private DataSource dataSource;
    private Dialect dialect;
    /**
     * true: every operation runs on priConnection, never on a connection from the data source.
     */
    private boolean usePriConnection = false;
    private Connection priConnection;

    public JdbcDaoSupport() {
    }

    public JdbcDaoSupport(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * @param usePriConnection 为true时只使用setPriConnection设置的私有连接
     */
    public JdbcDaoSupport(boolean usePriConnection) {
        this.usePriConnection = usePriConnection;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setDialect(Dialect dialect) {
        this.dialect = dialect;
    }

    /**
     * 设置私有连接。只有用new JdbcDaoSupport(true)创建的对象才使用它。
     */
    public void setPriConnection(Connection priConnection) {
        this.priConnection = priConnection;
    }

    /**
     * MySQL5Dialect, the only dialect in the framework, is used when none was set.
     */
    protected Dialect getDialect() {
        if (dialect == null) {
            dialect = new MySQL5Dialect();
        }
        return dialect;
    }

    // ------------------------------------------------------------------ connections

    protected Connection getConnection() {
        // Private mode never falls back to the data source, even when one is set.
        if (usePriConnection) {
            if (priConnection == null) {
                throw new WrhException("没有设置私有数据库连接！");
            }
            return priConnection;
        }
        if (dataSource == null) {
            throw new WrhException("没有设置数据源！");
        }
        // Returns the connection bound to the current Spring transaction, if there is one.
        return DataSourceUtils.getConnection(dataSource);
    }

    protected void releaseConnection(Connection conn) {
        // The private connection belongs to the caller and stays open.
        if (usePriConnection || conn == null) {
            return;
        }
        // Closes the connection only when it is not bound to a transaction.
        DataSourceUtils.releaseConnection(conn, dataSource);
    }

    private static void close(ResultSet rs, Statement st) {
        // Each close is tried on its own and failures are only logged at debug level. A failing
        // ResultSet close therefore neither stops the statement from closing nor hides the
        // exception already thrown from the try block.
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
                log.debug("关闭ResultSet出错", e);
            }
        }
        if (st != null) {
            try {
                st.close();
            } catch (SQLException e) {
                log.debug("关闭Statement出错", e);
            }
        }
    }

    private static WrhException convertException(String sql, SQLException e) {
        // The SQL text is logged here because it is not passed into the WrhException.
        log.error("执行SQL出错：" + sql, e);
        return new WrhException(e);
    }

    // ------------------------------------------------------------------ parameters

    protected void setParameters(PreparedStatement ps, Object[] params) throws SQLException {
        // A null array binds nothing, which suits statements with no placeholders.
        if (params == null) {
            return;
        }
        for (int i = 0; i < params.length; i++) {
            // JDBC parameter indexes start at 1, so params[0] binds the first ?.
            setParameter(ps, i + 1, params[i]);
        }
    }

    /**
     * A java.util.Date that is not one of the java.sql types is bound as a Timestamp. Everything
     * else, null included, goes to setObject.
     */
    protected void setParameter(PreparedStatement ps, int index, Object value) throws SQLException {
        if (value instanceof java.util.Date && !(value instanceof java.sql.Date)
                && !(value instanceof java.sql.Time) && !(value instanceof Timestamp)) {
            // Example: a plain java.util.Date keeps its millisecond time as a Timestamp, so both
            // date and time reach the column; a java.sql.Date passes through unchanged.
            value = new Timestamp(((java.util.Date) value).getTime());
        }
        ps.setObject(index, value);
    }

    // ------------------------------------------------------------------ plain sql

    /**
     * 执行查询，每一行用conv转换。conv.init总在读取第一行之前调用，即使结果集为空。
     *
     * @param sql    jdbc sql，参数为?
     * @param conv   行转换器
     * @param params 参数，可以为null
     * @return 结果列表
     */
    public List queryList(String sql, ResultSetConvertor conv, Object[] params) {
        // skip 0 and max -1 mean every row is read.
        return query(sql, conv, params, 0, -1);
    }

    /**
     * Skips the first skip rows and returns at most max rows (all when max is negative).
     */
    private List query(String sql, ResultSetConvertor conv, Object[] params, int skip, int max) {
        if (conv == null) {
            throw new WrhException("没有设置结果集转换器：" + sql);
        }
        Connection conn = getConnection();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(sql);
            setParameters(ps, params);
            rs = ps.executeQuery();
            // init runs before any rs.next(), so convertors can read column metadata even when the
            // result is empty.
            conv.init(rs);
            List list = new ArrayList();
            // Skipping reads and drops rows on the client. Example: skip 2 over 5 rows drops rows
            // 1 and 2, and the loop below starts at row 3.
            for (int i = 0; i < skip && rs.next(); i++) {
            }
            // The size check comes before rs.next(), so no further row is fetched once max rows
            // are collected. Example: max 1 reads exactly one row, which findSingle and get rely
            // on.
            while ((max < 0 || list.size() < max) && rs.next()) {
                list.add(conv.convertRow(rs));
            }
            return list;
        } catch (SQLException e) {
            throw convertException(sql, e);
        } finally {
            // Runs whether the query succeeded or threw, closing the result set and statement
            // before the connection is released.
            close(rs, ps);
            releaseConnection(conn);
        }
    }

    /**
     * 执行insert/update/delete等语句
     *
     * @param sql    jdbc sql，参数为?
     * @param params 参数，可以为null
     * @return 影响的记录数
     */
    public int execute(String sql, Object[] params) {
        Connection conn = getConnection();
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(sql);
            setParameters(ps, params);
            // Returns the driver's update count.
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw convertException(sql, e);
        } finally {
            close(null, ps);
            releaseConnection(conn);
        }
    }

    // ------------------------------------------------------------------ WrhSql

    /**
     * 查询数据
     *
     * @param sql    WrhSql，行用它的rowConvert转换
     * @param offset 起始行，从0开始
     * @param limit  最多返回的行数；小于等于0表示不分页
     * @param params 参数
     * @return 结果列表
     */
    public List findData(WrhSql sql, int offset, int limit, Object[] params) {
        String strSql = sql.getCompiledSql();
        // A negative offset is treated as 0.
        if (offset < 0) {
            offset = 0;
        }
        if (limit <= 0) {
            // No page: the whole result, less any rows before offset.
            return query(strSql, sql.getRowConvert(), params, offset, -1);
        }

        Dialect dialect = getDialect();
        // Must agree with AbstractDialect.getLimitString, which picks the two-placeholder form
        // for offset > 0 or forceLimitUsage.
        boolean hasOffset = offset > 0
                || (dialect instanceof AbstractDialect && ((AbstractDialect) dialect).forceLimitUsage());
        String limitSql = dialect.getLimitString(strSql, offset, limit);

        // The limit placeholders come after the statement's own parameters.
        int size = params == null ? 0 : params.length;
        // One extra slot holds the row count, or two when there is an offset placeholder. Example:
        // 2 query params with offset 20 and limit 10 give an array of 4.
        Object[] allParams = new Object[size + (hasOffset ? 2 : 1)];
        if (size > 0) {
            System.arraycopy(params, 0, allParams, 0, size);
        }
        // Some dialects take the last row number instead of a count: offset 20 with limit 10 binds
        // 30 when useMaxForLimit is true, and 10 otherwise.
        Integer rowCount = Integer.valueOf(dialect.useMaxForLimit() ? offset + limit : limit);
        if (hasOffset) {
            // The order of the two placeholders follows the dialect: normally offset then row
            // count, e.g. [20, 10], and reversed [10, 20].
            boolean reverse = dialect.bindLimitParametersInReverseOrder();
            allParams[size] = reverse ? rowCount : Integer.valueOf(offset);
            allParams[size + 1] = reverse ? Integer.valueOf(offset) : rowCount;
        } else {
            allParams[size] = rowCount;
        }
        // The database has already applied offset and limit, so nothing is skipped or capped here.
        return query(limitSql, sql.getRowConvert(), allParams, 0, -1);
    }

    /**
     * 返回第一行（用sql的rowConvert转换），没有数据时返回null
     */
    public Object findSingle(WrhSql sql, Object[] params) {
        // max 1 stops after the first row; any further rows are never read.
        List list = query(sql.getCompiledSql(), sql.getRowConvert(), params, 0, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    public int execute(WrhSql sql, Object[] params) {
        return execute(sql.getCompiledSql(), params);
    }

    /**
     * 用每组参数执行一次同一语句（jdbc批处理）
     */
    public int[] executeBatch(WrhSql sql, Collection<Object[]> params) {
        // Null or empty input returns an empty array without taking a connection.
        if (params == null || params.isEmpty()) {
            return new int[0];
        }
        String strSql = sql.getCompiledSql();
        Connection conn = getConnection();
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(strSql);
            for (Object[] param : params) {
                setParameters(ps, param);
                ps.addBatch();
            }
            // Sends every added parameter set in one executeBatch call and returns one update
            // count per set, in the collection's iteration order.
            return ps.executeBatch();
        } catch (SQLException e) {
            throw convertException(strSql, e);
        } finally {
            close(null, ps);
            releaseConnection(conn);
        }
    }

    public Number getSeqNextValue(String seqName) {
        // The dialect builds the sequence query text, and the single-column convertor returns the
        // first column of the first row.
        String sql = getDialect().getSelectSequenceNextValString(seqName);
        List list = query(sql, ResultSetConvertor.DEFAULT_OBJECT_CONVERTOR, null, 0, 1);
        // An empty result or a null value throws instead of returning null, so a caller always
        // receives a Number.
        if (list.isEmpty() || list.get(0) == null) {
            throw new WrhException("无法获取序列" + seqName + "的值！");
        }
        return (Number) list.get(0);
    }

    // ------------------------------------------------------------------ entities

    private static IEntityProxy getProxy(Class clazz) {
        IEntityProxy proxy = EntityProxyManager.getEntityProxy(clazz);
        // Classes without a registered proxy are rejected here, before any SQL is built.
        if (proxy == null) {
            throw new WrhException(clazz.getName() + ",不是一个实体类！");
        }
        return proxy;
    }

    private static String checkSql(String sql, Class clazz) {
        // A null SQL string stands for a class without a primary key. get, update and delete
        // therefore fail before touching the database for such classes.
        if (sql == null) {
            throw new WrhException(clazz.getName() + ",没有主键，不能使用此方法！");
        }
        return sql;
    }

    private static BeanResultSetConvertor getEntityConvertor(Class clazz) {
        // The convertor is built on the first use for a class and reused afterward; query still
        // calls its init on every run.
        BeanResultSetConvertor conv = entityConvertors.get(clazz);
        if (conv == null) {
            conv = new BeanResultSetConvertor(clazz);
            entityConvertors.put(clazz, conv);
        }
        return conv;
    }

    /**
     * Acts as get without a lock, so it returns null when no row exists.
     */
    public <T> T load(Class<T> t, Serializable id) {
        return get(t, id, null);
    }

    /**
     * 按主键读取实体，不存在时返回null。
     * lockMode为PESSIMISTIC_WRITE或WRITE时使用select ... for update（只在事务中有意义）。
     */
    public <T> T get(Class<T> t, Serializable id, LockModeType lockMode) {
        IEntityProxy proxy = getProxy(t);
        String sql = checkSql(proxy.getDetailSql(), t);
        // Any other lock mode, null included, reads without a lock.
        if (lockMode == LockModeType.PESSIMISTIC_WRITE || lockMode == LockModeType.WRITE) {
            Dialect dialect = getDialect();
            // A dialect that is not an AbstractDialect gets a plain " for update" suffix.
            sql = dialect instanceof AbstractDialect ? ((AbstractDialect) dialect).getForUpdateString(sql)
                    : sql + " for update";
        }
        // The id is the only parameter of the detail SQL, and at most one row is read.
        List list = query(sql, getEntityConvertor(t), new Object[]{id}, 0, 1);
        return list.isEmpty() ? null : (T) list.get(0);
    }

    /**
     * 更新实体。实体有@Version时，版本不一致（没有更新到记录）抛出WrhException，
     * 成功后实体的版本号加1。
     */
    public void update(Object entity) {
        IEntityProxy proxy = getProxy(entity.getClass());
        String sql = checkSql(proxy.getUpdateSql(), entity.getClass());
        Object[] params = proxy.preparedUpdateParams(entity);
        int num = execute(sql, params);
        // The update parameters hold one value per column, plus the old version again for the
        // WHERE clause, so one extra parameter means the entity has a @Version.
        boolean hasVersion = params.length > proxy.getColumnProps().size();
        // When the entity has no @Version, num == 0 is not an error, so updating a row that no
        // longer exists does nothing.
        if (hasVersion && num == 0) {
            throw new WrhException(new StringBuilder("数据已经被修改或删除，请重新读取后再保存！")
                    .append(entity.getClass().getName()).append(",id=").append(proxy.getId(entity)).toString());
        }
        proxy.addVersion(entity);
    }

    public void delete(Object entity) {
        IEntityProxy proxy = getProxy(entity.getClass());
        String sql = checkSql(proxy.getDeleteSql(), entity.getClass());
        // Only the id is bound, and the delete count is not checked, so deleting an absent row
        // does not throw.
        execute(sql, new Object[]{proxy.getId(entity)});
    }

    /**
     * 插入实体。主键为空时先用实体的主键生成器生成主键。
     */
    public void insert(Object entity) {
        IEntityProxy proxy = getProxy(entity.getClass());
        // Ids are generated only through an AbstractEntityProxy; with any other proxy, the insert
        // runs with the id left null.
        if (proxy.getId(entity) == null && proxy instanceof AbstractEntityProxy) {
            ((AbstractEntityProxy) proxy).generateId(entity);
        }
        execute(proxy.getInsertSql(), proxy.preparedInsertParams(entity));
    }

    public void updateAll(Collection entities) {
        if (entities == null) {
            return;
        }
        // Each entity runs as its own statement. A failure stops the loop, and rows written
        // earlier stay written unless a surrounding transaction rolls back; the same holds for
        // deleteAll and insertAll.
        for (Object entity : entities) {
            update(entity);
        }
    }

    public void deleteAll(Collection entities) {
        if (entities == null) {
            return;
        }
        for (Object entity : entities) {
            delete(entity);
        }
    }

    public void insertAll(Collection entities) {
        if (entities == null) {
            return;
        }
        for (Object entity : entities) {
            insert(entity);
        }
    }

    /**
     * 从数据库重新读取实体的全部字段，记录不存在时抛出WrhException
     */
    public void refresh(Object entity) {
        Class clazz = entity.getClass();
        IEntityProxy proxy = getProxy(clazz);
        Object id = proxy.getId(entity);
        // A null id skips the query and leads to the same not-found error.
        Object fresh = id == null ? null : get(clazz, (Serializable) id, null);
        if (fresh == null) {
            throw new WrhException(new StringBuilder(clazz.getName()).append(",id=").append(id)
                    .append("的记录不存在！").toString());
        }
        // Only mapped column properties are copied from the freshly read instance; other fields of
        // the entity keep their values.
        for (ColumnPropBean prop : proxy.getColumnProps()) {
            PropertyUtils.setPropertyValue(entity, prop.getProp(), PropertyUtils.getPropertyValue(fresh, prop.getProp()));
        }
    }
}
