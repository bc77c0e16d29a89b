/*
 * Turns a log call into a Syslog record and hands the database write to a bounded thread pool, so
 * the caller does not wait for it. The Spring container creates the single instance, and the
 * constructor publishes it in a static field. afterPropertiesSet then builds the pool from the
 * three size fields. The static dblog method reaches both the pool and the injected IDbLogService
 * through that static field. destroy shuts the pool down.
 */
package com.dranolio.framework.utils.logger;

import com.dranolio.framework.api.AppEnvironmentConfig;
import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.entity.Syslog;
import com.dranolio.framework.service.system.dblog.IDbLogService;
import com.dranolio.framework.utils.exception.WrhException;

import java.sql.Timestamp;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.Lifecycle;
import org.springframework.stereotype.Component;

/**
 * 
 * 日志记录管理类
 * 
 *
 */
@Component("LoggerManager")
public class LoggerManager implements InitializingBean, DisposableBean, Lifecycle {
    private static Logger logger = LoggerFactory.getLogger("WrhFrameWork");
    private static LoggerManager manager = null;

    public int getMinPoolSize() {
        return minPoolSize;
    }

    public void setMinPoolSize(int minPoolSize) {
        this.minPoolSize = minPoolSize;
    }

    public int getMaxPoolSize() {
        return maxPoolSize;
    }

    public void setMaxPoolSize(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
    }

    public int getWaitTaskSize() {
        return waitTaskSize;
    }

    public void setWaitTaskSize(int waitTaskSize) {
        this.waitTaskSize = waitTaskSize;
    }

    private int minPoolSize = 2;
    private int maxPoolSize = 8;
    private int waitTaskSize = 50;

    /**
     * Only one instance may exist per class loader, because the static dblog method works through
     * a single manager; a second construction throws WrhException.
     */
    public LoggerManager() {
        if (manager != null) {
            throw new WrhException("LoggerManager已经建立，不允许重复建立！");
        }
        manager = this;
    }

    /**
     * Requires a manager whose afterPropertiesSet has already run. A null userinfo is recorded as
     * the SYSTEM user, with the server placeholder as the address. With the defaults, 2 threads
     * run first and up to 50 tasks then queue. After that the pool grows to 8 threads, and beyond
     * that AbortPolicy makes execute throw RejectedExecutionException to the caller.
     */
    protected static void dblog(LoginUserInfo userinfo, String group, String message) {
        Syslog msg = new Syslog();
        msg.setLogTime(new Timestamp(System.currentTimeMillis()));
        msg.setMessage(message);
        msg.setLogGroup(group);
        msg.setUsername(userinfo == null ? "SYSTEM" : userinfo.getUsername());
        msg.setIp(userinfo == null ? "服务器" : userinfo.getIpAddress());

        manager.threadPool.execute(new DbLogTask(manager.dblog, msg));
    }

    @Autowired(required = false)
    AppEnvironmentConfig config;

    // 处理日志记录的线程池
    private ThreadPoolExecutor threadPool = null;

    @Autowired
    IDbLogService dblog;

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public boolean isRunning() {
        return false;
    }

    public void init() {

    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // The sizes must be set before this runs; setter calls made afterwards do not resize the
        // pool. Idle threads above minPoolSize end after 3 seconds.
        threadPool = new ThreadPoolExecutor(minPoolSize, maxPoolSize, 3, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(waitTaskSize),
                new ThreadPoolExecutor.AbortPolicy());
    }

    @Override
    public void destroy() {
        threadPool.shutdown();
    }
}
