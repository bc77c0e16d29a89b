/*
 * Wraps one Syslog record together with the IDbLogService that writes it, so that a thread pool
 * can perform the database write later on a worker thread.
 */
package com.dranolio.framework.utils.logger;

import com.dranolio.framework.entity.Syslog;
import com.dranolio.framework.service.system.dblog.IDbLogService;

import java.io.Serializable;

/**
 * 
 * 用于后台将日志记录到数据库中的线程
 * 
 *
 */
public class DbLogTask implements Runnable, Serializable {
    private IDbLogService dblog;
    private Syslog log;

    public DbLogTask(IDbLogService dblog, Syslog log) {
        super();
        this.dblog = dblog;
        this.log = log;
    }

    @Override
    public void run() {
        this.dblog.dbLog(log);
    }
}
