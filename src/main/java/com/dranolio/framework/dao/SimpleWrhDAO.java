/*
 * Implements IWrhDAO by passing entity load, get, insert, update, delete and refresh calls
 * straight to a DAOSupport, and by running named SQL held by the SqlManager. Each public Query,
 * QueryRowSet, QuerySingle and Execute overload resolves a sql id or a QueryInfo into a WrhSql. It
 * turns any map of parameters into the positional array that buildParams produces, then calls one
 * of the private overloads at the bottom of the class. The DAOSupport is not autowired, so
 * setDaoSupport must be called before any data method. Until then getDAOSupport returns null and
 * those methods throw NullPointerException.
 */
package com.dranolio.framework.dao;

import com.dranolio.framework.api.AppEnvironmentConfig;
import com.dranolio.framework.api.bean.PageConfig;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.api.interfaces.IWrhDAO;
import com.dranolio.framework.dao.jdbc.convertors.beanconcertor.BeanResultSetConvertor;
import com.dranolio.framework.dao.object.QueryInfo;
import com.dranolio.framework.dao.object.WrhSql;
import com.dranolio.framework.dao.support.DAOSupport;
import com.dranolio.framework.utils.common.ViewBeanUtils;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.persistence.LockModeType;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 本类实现了最基本的DAO操作
 *
 */
@SuppressWarnings("unchecked")
public class SimpleWrhDAO implements IWrhDAO
{
	/**
	 * Set only through setDaoSupport. It is not injected like the two fields below.
	 */
	private DAOSupport daoSupport;
	@Autowired
	private SqlManager sqlManager;
	@Autowired
	private AppEnvironmentConfig config;

	public SimpleWrhDAO()
	{
	}

	public void setDaoSupport(DAOSupport daoSupport)
	{
		this.daoSupport = daoSupport;
	}

	protected SqlManager getSqlManager()
	{
		return sqlManager;
	}

	private DAOSupport getDAOSupport()
	{
		return daoSupport;
	}

	/**
	 * 获取配置文件中的sql
	 *
	 * @param name
	 *            sql id
	 * @return WrhSql
	 */
	protected WrhSql getSql(String name)
	{
		// Returns the WrhSql from the SqlManager unchanged. Unlike buildSql, it does not clone it
		// first.
		return sqlManager.getWrhSql(name);
	}

	public <T extends IEntity> T load(Class<T> entityClass, Serializable id)
	{
		return getDAOSupport().load(entityClass, id);
	}

	public <T extends IEntity> T get(Class<T> entityClass, Serializable id)
	{
		// A null lock mode is passed on to the three-argument get.
		return get(entityClass, id, null);
	}

	public <T extends IEntity> T get(Class<T> entityClass, Serializable id, LockModeType lockMode)
	{
		return getDAOSupport().get(entityClass, id, lockMode);
	}

	public void update(IEntity vo)
	{

		getDAOSupport().update(vo);
	}

	public <T extends IEntity> void updateAll(Collection<T> list)
	{
		getDAOSupport().updateAll(list);
	}

	/**
	 * 删除一组实体类
	 *
	 * @param list
	 *            一组实体类
	 */
	public <T extends IEntity> void delete(Collection<T> list)
	{
		DAOSupport daoSupport = getDAOSupport();
		// Each entity is deleted by a separate call, in collection order. An exception stops the
		// loop, and the remaining entities are left unprocessed.
		for (IEntity be : list)
			daoSupport.delete(be);
	}

	public void delete(IEntity vo)
	{
		getDAOSupport().delete(vo);
	}

	public void insert(IEntity vo)
	{
		getDAOSupport().insert(vo);
	}

	public <T extends IEntity> void insert(Collection<T> list)
	{
		DAOSupport daoSupport = getDAOSupport();
		// Inserts run one by one in collection order and stop at the first exception.
		for (T vo : list)
			daoSupport.insert(vo);
	}

	public void refresh(IEntity vo)
	{
		getDAOSupport().refresh(vo);
	}

	/**
	 * 将QueryInfo中的参数转换成WrhSql
	 *
	 * @param info
	 *            QueryInfo
	 * @return WrhSql
	 */
	private WrhSql buildSql(QueryInfo info)
	{
		// The clone receives the attrs, conditions and order, not the instance returned by the
		// SqlManager. Later calls with the same sql id therefore start from the unmodified
		// statement.
		WrhSql sql = sqlManager.getWrhSql(info.getSql()).clone();
		sql.addAttrs(info.getAttrs());
		sql.setConditionAndOrder(info.getConditions(), info.getOrder());

		return sql;
	}

	public List Query(String sqlname) throws WrhException
	{
		// The casts choose the Object[] overload, which would otherwise be ambiguous for a bare
		// null.
		return Query(sqlname, (Object[]) null, (PageConfig) null);
	}

	/**
	 * 根据参数类型来动态填充PreparedStatement的参数
	 * 
	 * @param sqlname
	 * @param params
	 * @return
	 * @throws WrhException
	 */
	public List Query(String sqlname, Map<String, Object> params) throws WrhException
	{
		WrhSql sql = getSql(sqlname);
		// buildParams on the same WrhSql converts the named map into the positional array that the
		// private Query expects.
		return Query(sql, sql.buildParams(params),null);
	}

	/**
	 * 直接用复合值替换PreparedStatement中的"?"参数占位符
	 *
	 * @param sqlname
	 * @param params
	 * @throws WrhException
	 * @return
	 */
	public List Query(String sqlname, Object[] params) throws WrhException
	{
		return Query(getSql(sqlname), params, null);
	}

	public List Query(String sqlname, Map<String, Object> params, PageConfig page) throws WrhException
	{
		WrhSql sql = getSql(sqlname);
		return Query(sql, sql.buildParams(params),page);
	}

	public List Query(String sqlname, Object[] params, PageConfig page) throws WrhException
	{
		return Query(getSql(sqlname), params, page);
	}

	public List Query(QueryInfo info) throws WrhException
	{
		return Query(info, null);
	}

	public List Query(QueryInfo info, PageConfig page) throws WrhException
	{
		WrhSql sql = buildSql(info);
		// The parameters come from the clone built above, which already holds the QueryInfo's
		// conditions.
		return Query(sql,sql.buildParams(info.getParams()), page);
	}

	public WrhRowSet QueryRowSet(String sqlname) throws WrhException
	{
		return QueryRowSet(sqlname, (Object[]) null, (PageConfig) null);
	}

	public WrhRowSet QueryRowSet(String sqlname, PageConfig page) throws WrhException
	{
		return QueryRowSet(sqlname, (Object[]) null, page);
	}

	/**
	 * 根据参数类型来动态填充PreparedStatement的参数
	 *
	 * @param sqlname
	 *            sql id
	 * @param params
	 *            复合值
	 * @return WrhRowSet
	 * @throws WrhException
	 */
	public WrhRowSet QueryRowSet(String sqlname, Map<String, Object> params) throws WrhException
	{
		WrhSql sql = getSql(sqlname);
		return buildRowSet(sql, sql.buildParams(params),null);
	}

	/**
	 * 直接用复合值替换PreparedStatement中的"?"参数占位符
	 *
	 * @param sqlname
	 *            sql id
	 * @param params
	 *            复合值
	 * @return WrhRowSet
	 * @throws WrhException
	 */
	public WrhRowSet QueryRowSet(String sqlname, Object[] params) throws WrhException
	{
		return buildRowSet(getSql(sqlname), params, null);
	}

	public WrhRowSet QueryRowSet(String sqlname, Map<String, Object> params, PageConfig page) throws WrhException
	{
		WrhSql sql = getSql(sqlname);
		return buildRowSet(sql, sql.buildParams(params), page);
	}

	public WrhRowSet QueryRowSet(String sqlname, Object[] params, PageConfig page) throws WrhException
	{
		return buildRowSet(getSql(sqlname), params, page);
	}

	public WrhRowSet QueryRowSet(QueryInfo info) throws WrhException
	{
		return QueryRowSet(info, null);
	}

	public WrhRowSet QueryRowSet(QueryInfo info, PageConfig page) throws WrhException
	{
		WrhSql sql = buildSql(info);
		return buildRowSet(sql, sql.buildParams(info.getParams()), page);
	}

	public Object QuerySingle(QueryInfo info) throws WrhException
	{
		WrhSql sql = buildSql(info);
		return QuerySingle(sql, sql.buildParams(info.getParams()));
	}

	public Object QuerySingle(String sqlname, Object[] params) throws WrhException
	{
		return QuerySingle(getSql(sqlname), params);
	}

	public Object QuerySingle(String sqlname, Map<String, Object> params) throws WrhException
	{
		WrhSql sql = getSql(sqlname);
		return QuerySingle(sql, sql.buildParams(params));
	}

	/**
	 * 根据QueryInfo中的sql及参数执行语句
	 *
	 * @param info
	 *            QueryInfo
	 * @return 影响记录数
	 * @throws WrhException
	 */
	public int Execute(QueryInfo info) throws WrhException
	{
		WrhSql sql = buildSql(info);
		return Execute(sql, sql.buildParams(info.getParams()));
	}

	public int Execute(String sqlname, Map<String, Object> params)
	{
		WrhSql sql = getSql(sqlname);
		return Execute(sql, sql.buildParams(params));
	}

	public int Execute(String sqlname, Object[] params) throws WrhException
	{
		return Execute(getSql(sqlname), params);
	}

	private Object QuerySingle(WrhSql sql, Object[] params) throws WrhException
	{
		return getDAOSupport().findSingle(sql, params);
	}

	private List Query(WrhSql sql, Object[] params, PageConfig page) throws WrhException
	{
		// Without a page, the query reads from offset 0 with limit -1. With a page, its offset and
		// limit are used.
		return getDAOSupport().findData(sql, page == null ? 0 : page.getOffset(), page == null ? -1 : page.getLimit(), params);
	}

	private int Execute(WrhSql sql, Object[] params) throws WrhException
	{
		return getDAOSupport().execute(sql, params);
	}

	private WrhRowSet buildRowSet(WrhSql sql, Object[] params, PageConfig page) throws WrhException
	{
		// The entity rows are converted to view objects before they are wrapped in the row set.
		WrhRowSet rs = new WrhRowSet(ViewBeanUtils.entityListToView(Query(sql, params, page)));

		rs.setRowClass(sql.getRowClass());
		// Only a BeanResultSetConvertor provides database field metadata for the row set.
		if (sql.getRowConvert() instanceof BeanResultSetConvertor)
			rs.setDbFields(((BeanResultSetConvertor) sql.getRowConvert()).buildDbFields());

		if (page != null)
		{
			// A total of zero or less counts as unknown. The count SQL is then run with the same
			// parameters, and its result is cast to Number. A positive total from the caller is
			// reused and the count query is skipped.
			if (page.getTotalCount() <= 0)
			{
				WrhSql sqlCount = sql.getCountSql();
				rs.setTotalCount(((Number) QuerySingle(sqlCount, params)).intValue());
			}
			else
				rs.setTotalCount(page.getTotalCount());
		}
		else
			rs.setTotalCount(rs.getRecords().size());

		return rs;
	}


	public Number getSeqNextValue(String seqName)
	{
		// Gets the next value of the named sequence from the DAOSupport.
		return getDAOSupport().getSeqNextValue(seqName);
	}
}
