/*
 * Holds one named sequence row of Wrh_seq_nextid: the current numeric value plus the prefix, type,
 * length and date prefix settings stored beside it. The row is keyed by its name, which has no
 * generator and must be supplied by the caller. The value is a BigDecimal, so it is not bounded by
 * int or long range. The mapping is read through the annotated getters. No version column is
 * declared, so concurrent updates of the same row are not checked here.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 序列表（TableIdGenerator 使用的主键序列）
 *
 */
@Table(name="Wrh_seq_nextid")
@WrhBean("AutoIncreaseTable")
@Entity
public class AutoIncreaseTable implements IEntity {

    // Fields
    private String seqName;
    /**
     * Kept as BigDecimal, so stepping it needs add() rather than ++. A new instance holds null
     * until the value is loaded or set.
     */
    private BigDecimal seqValue;
    private String prefix;
    private String type;
    /**
     * Integer rather than int, so a row with no length stored loads as null, and callers must
     * check for that before unboxing.
     */
    private Integer length;
    private String datePrefix;

    /** 序列名称 **/
    @Id
    @Column(name="sequence_name")
    public String getSeqName() {
        return seqName;
    }
    public void setSeqName(String seqName) {
        this.seqName = seqName;
    }

    /** 序列当前值 **/
    @Column(name="sequence_next_hi_value")
    public BigDecimal getSeqValue() {
        return seqValue;
    }
    public void setSeqValue(BigDecimal seqValue) {
        this.seqValue = seqValue;
    }

    /** 前置标识 **/
    @Column(name="PREFIX")
    public String getPrefix() {
        return prefix;
    }
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /** 序列类型 **/
    @Column(name="TYPE")
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

    /** 序号长度 **/
    @Column(name="LENGTH")
    public Integer getLength() {
        return length;
    }
    public void setLength(Integer length) {
        this.length = length;
    }

    /** 日期标识 **/
    @Column(name="DATE_PREFIX")
    public String getDatePrefix() {
        return datePrefix;
    }
    public void setDatePrefix(String datePrefix) {
        this.datePrefix = datePrefix;
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append("AutoIncreaseTable[")
            .append(",seqName=").append(seqName)
            .append(",seqValue=").append(seqValue)
            .append(",prefix=").append(prefix)
            .append(",type=").append(type)
            .append(",length=").append(length)
            .append(",datePrefix=").append(datePrefix)
            .append(']')
            .toString();
    }
}
