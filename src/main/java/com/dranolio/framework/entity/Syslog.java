/*
 * Maps one log record in WRH_SYS_LOG: a text message together with the user name, IP, group label
 * and time recorded for it. The caller sets these fields, and the provider writes them through the
 * getters under JPA property access. LOG_ID is the only value the provider supplies, taking it
 * from a generator table on persist.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 系统日志
 *
 */
@Table(name="WRH_SYS_LOG")
@WrhBean("Syslog")
@Entity
public class Syslog implements IEntity {

    // Fields
    private Long logId;
    private String message;
    private String username;
    /**
     * The IP is stored as a plain string, and its format is not checked here.
     */
    private String ip;
    private String logGroup;
    /**
     * logTime is a java.sql.Timestamp, so in Java it keeps sub-second precision, though what
     * survives depends on the column's own precision.
     */
    private Timestamp logTime;

    /** 日志ID  **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="LOG_ID")
    public Long getLogId() {
        return logId;
    }
    /**
     * LOG_ID comes from the TABLE generator, so a new record carries a null id until it is
     * persisted.
     */
    public void setLogId(Long logId) {
        this.logId = logId;
    }

    /** 日志内容  **/
    @Column(name="MESSAGE")
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    /** 操作用户  **/
    @Column(name="USERNAME")
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }

    /** 操作IP  **/
    @Column(name="IP")
    public String getIp() {
        return ip;
    }
    public void setIp(String ip) {
        this.ip = ip;
    }

    /** 日志分组  **/
    @Column(name="LOG_GROUP")
    public String getLogGroup() {
        return logGroup;
    }
    public void setLogGroup(String logGroup) {
        this.logGroup = logGroup;
    }

    /** 记录时间  **/
    @Column(name="LOG_TIME")
    public Timestamp getLogTime() {
        return logTime;
    }
    public void setLogTime(Timestamp logTime) {
        this.logTime = logTime;
    }

    /**
     * Dumps the six fields in declaration order, from logId to logTime.
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("Syslog[")
            .append(",logId=").append(logId)
            .append(",message=").append(message)
            .append(",username=").append(username)
            .append(",ip=").append(ip)
            .append(",logGroup=").append(logGroup)
            .append(",logTime=").append(logTime)
            .append(']')
            .toString();
    }
}
