/*
 * Builds and looks up one proxy per Entity-annotated class. After Spring sets the data source and
 * dialect, afterPropertiesSet scans the framework's named classes and passes this manager to
 * EntityProxyUtils. The generators' configure methods read the data source and dialect from a
 * manager, so both should be set before the scan.
 */
package com.dranolio.framework.dao.jdbc.orm;

import com.dranolio.framework.ComponentFactory;
import com.dranolio.framework.dao.dialect.Dialect;
import com.dranolio.framework.utils.logger.WrhLogger;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.Entity;
import javax.sql.DataSource;

import org.springframework.beans.factory.InitializingBean;

/**
 * 实体代理对象的注册器。只有生成了代理对象才能进行相关的查询。
 * 功能的定位是将实体类的查询结果转化成实体对象。
 */
public class EntityProxyManager implements InitializingBean {
    /**
     * Static, so the proxies from every manager instance share one map keyed by entity class.
     */
    private final static Map<Class, IEntityProxy> cache = new HashMap<>();
    private final static WrhLogger log = WrhLogger.getLogger();
    private DataSource dataSource;
    private Dialect dialect;

    public DataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public Dialect getDialect() {
        return dialect;
    }

    public void setDialect(Dialect dialect) {
        this.dialect = dialect;
    }

    public static IEntityProxy getEntityProxy(Class clazz) {
        if (cache.containsKey(clazz)) {
            return cache.get(clazz);
        }
        // Classes that are not entities, or whose proxy failed to build, get null.
        return null;
    }

    @Override
    public void afterPropertiesSet() {
        for (Class clazz : ComponentFactory.getAllNamedClass()) {
            if (clazz == null) {
                continue;
            }
            if (clazz.getAnnotation(Entity.class) != null) {
                try {
                    try {
                        IEntityProxy proxy = EntityProxyUtils.createEntityProxy(clazz, this);
                        synchronized (cache) {
                            cache.put(clazz, proxy);
                        }
                    } catch (Exception e) {
                        // A failing class is logged and skipped, and the scan goes on with the
                        // rest.
                        log.error("加载实体类" + clazz.getName() + "时出现错误：" + e.getMessage());
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
