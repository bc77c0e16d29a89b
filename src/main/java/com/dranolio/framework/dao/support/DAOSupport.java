/*
 * Declares the data-access operations: loading entities by id, insert, update and delete for
 * single entities and collections, refresh, and running WrhSql statements as paged queries,
 * single-value queries, updates or batches, plus reading the next value of a sequence.
 */
package com.dranolio.framework.dao.support;

import com.dranolio.framework.dao.object.WrhSql;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import javax.persistence.LockModeType;

/**
 *数据访问对象接口
 */
public interface DAOSupport {

    <T> T load(Class<T> t , Serializable id );

	<T> T get(Class<T> t, Serializable id ,LockModeType lockMode);

	void update(Object entity);

	void delete(Object entity);

	void insert(Object entity);

	void updateAll(Collection entities);

	void deleteAll(Collection entities);
	
	void insertAll(Collection entities);

	void refresh(Object entity);

	List findData(WrhSql sql, int page, int pagesize, Object[] params);

	Object findSingle(WrhSql sql, Object[] params);

	int execute(WrhSql sql, Object[] params);

	int[] executeBatch(WrhSql sql, Collection<Object[]> params);

	Number getSeqNextValue(String seqName);
}
