/*
 * Maps one row of WRH_SYS_NOTICE to a JPA entity that is read and written through its getters,
 * where the @Id, @GeneratedValue and @Column annotations are placed. Unlike a message row it has
 * no receiver or read time: it holds only a sender, text, send time, a state tagged with the
 * update_state code type, and a remark. Callers create an instance, fill it through the setters
 * and hand it to the persistence layer.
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
 * 系统通知
 *
 */
@Table(name="WRH_SYS_NOTICE")
@WrhBean("SysNotice")
@Entity
public class SysNotice implements IEntity {

    // Fields
    private Integer ntId;
    private String sender;
    private String messages;
    private Timestamp sendtime;
    private String state;
    private String remark;

    /** 通知ID  **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="NT_ID")
    public Integer getNtId() {
        return ntId;
    }
    /**
     * GenerationType.TABLE draws NT_ID from a generator table kept by the provider, so the value
     * is assigned at persist time rather than by the row insert itself.
     */
    public void setNtId(Integer ntId) {
        this.ntId = ntId;
    }

    /** 发送人  **/
    @Column(name="SENDER")
    public String getSender() {
        return sender;
    }
    public void setSender(String sender) {
        this.sender = sender;
    }

    /** 通知内容  **/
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

    /** 状态  **/
    @CodeDictType("update_state")
    @Column(name="STATE")
    public String getState() {
        return state;
    }
    /**
     * The state is a free String; the update_state marker on the getter does not restrict what can
     * be stored.
     */
    public void setState(String state) {
        this.state = state;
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
     * Prints all six fields in declaration order. A notice that has not yet been persisted still
     * has a null ntId and prints "ntId=null".
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("SysNotice[")
            .append(",ntId=").append(ntId)
            .append(",sender=").append(sender)
            .append(",messages=").append(messages)
            .append(",sendtime=").append(sendtime)
            .append(",state=").append(state)
            .append(",remark=").append(remark)
            .append(']')
            .toString();
    }
}
