/*
 * Maps one row of WRH_SYS_MESSAGE to a mutable bean. A JPA provider fills and flushes it through
 * its getters and setters, because the mapping annotations sit on the getters and so select
 * property access. Each getter's @Column names the column it reads, and the provider calls the
 * matching setter when it loads a row. The class holds no logic of its own. Sending, reading and
 * state changes all happen in callers that set these properties and then persist or merge the
 * object.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.CodeDictType;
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
 * 系统消息
 *
 */
@Table(name="WRH_SYS_MESSAGE")
@WrhBean("SysMessage")
@Entity
public class SysMessage implements IEntity {

    // Fields
    private String msgId;
    /**
     * sender and receiver are plain strings with no mapped relation, so nothing here checks that
     * they name an existing user.
     */
    private String sender;
    private String receiver;
    private String messages;
    private Timestamp sendtime;
    private String state;
    /**
     * readtime stays null until a caller sets it, and a NULL column reads back as null.
     */
    private Timestamp readtime;
    private String remark;

    /** 消息ID  **/
    @Id
    @GeneratedValue(strategy=GenerationType.AUTO)
    @Column(name="MSG_ID")
    public String getMsgId() {
        return msgId;
    }
    /**
     * GenerationType.AUTO lets the JPA provider pick the strategy that fills MSG_ID when the
     * message is persisted.
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /** 发送人  **/
    @Column(name="SENDER")
    public String getSender() {
        return sender;
    }
    public void setSender(String sender) {
        this.sender = sender;
    }

    /** 接收人  **/
    @Column(name="RECEIVER")
    public String getReceiver() {
        return receiver;
    }
    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    /** 消息内容  **/
    @Column(name="MESSAGES")
    public String getMessages() {
        return messages;
    }
    public void setMessages(String messages) {
        this.messages = messages;
    }

    /** 发送时间  **/
    @Column(name="SENDTIME")
    public Timestamp getSendtime() {
        return sendtime;
    }
    public void setSendtime(Timestamp sendtime) {
        this.sendtime = sendtime;
    }

    /** 阅读状态  **/
    @CodeDictType("read_state")
    @Column(name="STATE")
    public String getState() {
        return state;
    }
    /**
     * The state is stored exactly as given; nothing in this class limits it to values of the
     * read_state code type named on the getter.
     */
    public void setState(String state) {
        this.state = state;
    }

    /** 阅读时间  **/
    @Column(name="READTIME")
    public Timestamp getReadtime() {
        return readtime;
    }
    public void setReadtime(Timestamp readtime) {
        this.readtime = readtime;
    }

    /** 备注  **/
    @Column(name="REMARK")
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Builds a one-line dump of every field in declaration order, and StringBuilder.append prints
     * a null field as "null". Each pair carries its own leading comma, so the output reads like
     * "SysMessage[,msgId=...,remark=...]".
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("SysMessage[")
            .append(",msgId=").append(msgId)
            .append(",sender=").append(sender)
            .append(",receiver=").append(receiver)
            .append(",messages=").append(messages)
            .append(",sendtime=").append(sendtime)
            .append(",state=").append(state)
            .append(",readtime=").append(readtime)
            .append(",remark=").append(remark)
            .append(']')
            .toString();
    }
}
