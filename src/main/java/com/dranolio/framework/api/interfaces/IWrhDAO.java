/*
 * Declares the data-access contract used by services: entity reads, writes and deletes keyed by
 * entity class and id, plus query and update statements given as strings or as QueryInfo objects.
 * Statement parameters come either as an Object[] matched by position or as a Map matched by name,
 * and many overloads also take a PageConfig. Results come back in four shapes: a List from Query,
 * a WrhRowSet from QueryRowSet, a single Object from QuerySingle and an affected-row count from
 * Execute. Every query and Execute overload declares WrhException.
 */
package com.dranolio.framework.api.interfaces;

import com.dranolio.framework.api.bean.PageConfig;
import com.dranolio.framework.dao.object.QueryInfo;
import com.dranolio.framework.dao.support.DAOSupport;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.persistence.LockModeType;

/**
 * 基础Dao类
 * <p>
 * Dao 的申明接口
 * 可以被其他DAO类继承
 * </p>
 */
public interface IWrhDAO {

    /**
     * Receives the DAOSupport object that implementations are handed through this setter.
     */
    void setDaoSupport(DAOSupport daoSupport);

    <T extends IEntity> T load(Class<T> entityClass, Serializable id);

    <T extends IEntity> T get(Class<T> entityClass, Serializable id);

    /**
     * 按照锁模式得到对应的实例对象，相当于是select for update功能
     *
     * @param entityClass 实体类
     * @param id          id值
     * @param modeType    锁模式
     * @return id值所对应的实例对象
     */
    <T extends IEntity> T get(Class<T> entityClass, Serializable id, LockModeType modeType);

    /**
     * 更新实体类
     *
     * @param entity IEntity接口
     */
    void update(IEntity entity);

    /**
     * 批量更新实体类
     *
     * @param objs IEntity接口的泛型集合
     */
    <T extends IEntity> void updateAll(Collection<T> objs);

    /**
     * 批量删除实体类
     *
     * @param objs IEntity接口的泛型集合
     */
    <T extends IEntity> void delete(Collection<T> objs);

    /**
     * 删除实体类
     *
     * @param entity IEntity接口
     */
    void delete(IEntity entity);

    /**
     * 插入实体类
     *
     * @param entity IEntity接口
     */
    void insert(IEntity entity);

    /**
     * 批量插入实体类
     *
     * @param objs IEntity接口的泛型集合
     */
    <T extends IEntity> void insert(Collection<T> objs);

    /**
     * Takes an entity already in hand, unlike load and get, which look one up by class and id.
     */
    void refresh(IEntity entity);

    /**
     * Runs the statement with no bound parameters; the overloads below add parameters and paging.
     */
    List Query(String QueryString) throws WrhException;

    /**
     * Binds the map's entries to the statement by parameter name.
     */
    List Query(String QueryString, Map<String, Object> valueMap) throws WrhException;

    /**
     * Binds the array's elements to the statement by position.
     */
    List Query(String QueryString, Object[] values) throws WrhException;

    /**
     * Same name-based binding, with a PageConfig passed alongside the statement.
     */
    List Query(String QueryString, Map<String, Object> valueMap, PageConfig pageConfig) throws WrhException;

    List Query(String QueryString, Object[] values, PageConfig pageConfig) throws WrhException;

    /**
     * Takes the statement and its parameters together in one QueryInfo object instead of as
     * separate arguments.
     */
    List Query(QueryInfo queryinfo) throws WrhException;

    List Query(QueryInfo queryinfo, PageConfig pageset) throws WrhException;

    /**
     * Same statement forms as Query, but the result is a WrhRowSet instead of a List.
     */
    WrhRowSet QueryRowSet(String QueryString) throws WrhException;

    /**
     * The only QueryRowSet overload that takes paging without any parameters.
     */
    WrhRowSet QueryRowSet(String QueryString, PageConfig pageConfig) throws WrhException;

    WrhRowSet QueryRowSet(String QueryString, Map<String, Object> valueMap) throws WrhException;

    WrhRowSet QueryRowSet(String QueryString, Object[] values) throws WrhException;

    WrhRowSet QueryRowSet(String QueryString, Map<String, Object> valueMap, PageConfig pageConfig) throws WrhException;

    WrhRowSet QueryRowSet(String QueryString, Object[] values, PageConfig pageConfig) throws WrhException;

    WrhRowSet QueryRowSet(QueryInfo queryinfo) throws WrhException;

    WrhRowSet QueryRowSet(QueryInfo queryinfo, PageConfig pageset) throws WrhException;

    /**
     * Returns one Object rather than a collection, for statements that yield a single value.
     */
    public Object QuerySingle(QueryInfo queryinfo) throws WrhException;

    public Object QuerySingle(String QueryString, Object[] values) throws WrhException;

    public Object QuerySingle(String QueryString, Map<String, Object> valueMap) throws WrhException;

    /**
     * 执行一个更新查询
     *
     * @param queryinfo 查询语句和参数变量
     * @return 影响的条数
     * @throws WrhException
     */
    int Execute(QueryInfo queryinfo) throws WrhException;

    /**
     * 执行一个更新查询
     *
     * @param queryString 查询的SQL语句
     * @param values      值变量列表
     * @return 影响的条数
     * @throws WrhException
     */
    int Execute(String queryString, Object[] values) throws WrhException;

}
