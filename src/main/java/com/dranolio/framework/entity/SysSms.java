/*
 * Holds one SMS record from WRH_SYS_SMS as a JPA entity using property access, so the provider
 * reads each column through its getter and writes it through its setter. One class covers both
 * directions of travel. A direction string sits beside a receive time and a send time, and the
 * sender, receiver, text and send state are all plain strings. The Long id is drawn from a
 * provider-managed generator table.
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
 * SMS短信
 *
 */
@Table(name="WRH_SYS_SMS")
@WrhBean("SysSms")
@Entity
public class SysSms implements IEntity {

    // Fields
    private Long smsId;
    private String sender;
    private String receiver;
    /**
     * The Java property here is message and maps to MESSAGE, while SysMessage and SysNotice use
     * messages, so code that copies between these classes must map the names by hand.
     */
    private String message;
    /**
     * sendState and direction are unconstrained strings; nothing here limits them to a fixed set
     * of values.
     */
    private String sendState;
    private String direction;
    private Timestamp rcvtime;
    /**
     * The property keeps the spelling snditme, matching column SNDITME. Under property access the
     * JPA property name comes from getSnditme, so queries must use snditme.
     */
    private Timestamp snditme;

    /** 短信ID  **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="SMS_ID")
    public Long getSmsId() {
        return smsId;
    }
    /**
     * SMS_ID is a Long allocated through the TABLE generator at persist time, so a new record
     * starts with a null id.
     */
    public void setSmsId(Long smsId) {
        this.smsId = smsId;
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

    /** 短信内容  **/
    @Column(name="MESSAGE")
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    /** 发送状态  **/
    @Column(name="SEND_STATE")
    public String getSendState() {
        return sendState;
    }
    public void setSendState(String sendState) {
        this.sendState = sendState;
    }

    /** 收发方向  **/
    @Column(name="DIRECTION")
    public String getDirection() {
        return direction;
    }
    public void setDirection(String direction) {
        this.direction = direction;
    }

    /** 接收时间  **/
    @Column(name="RCVTIME")
    public Timestamp getRcvtime() {
        return rcvtime;
    }
    public void setRcvtime(Timestamp rcvtime) {
        this.rcvtime = rcvtime;
    }

    /** 发送时间  **/
    @Column(name="SNDITME")
    public Timestamp getSnditme() {
        return snditme;
    }
    public void setSnditme(Timestamp snditme) {
        this.snditme = snditme;
    }

    /**
     * Lists all eight fields in declaration order, so a record dumps as
     * "SysSms[,smsId=...,snditme=...]".
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("SysSms[")
            .append(",smsId=").append(smsId)
            .append(",sender=").append(sender)
            .append(",receiver=").append(receiver)
            .append(",message=").append(message)
            .append(",sendState=").append(sendState)
            .append(",direction=").append(direction)
            .append(",rcvtime=").append(rcvtime)
            .append(",snditme=").append(snditme)
            .append(']')
            .toString();
    }
}
