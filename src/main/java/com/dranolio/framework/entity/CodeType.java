/*
 * Maps a dictionary type row: the type string, the module it belongs to, a sort number and a
 * remark, keyed by a table-generated Integer. Nothing in this mapping links it to CodeDict, whose
 * entries also hold a codeType string, so renaming a type here leaves those entries holding the
 * old string. No version column is declared.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.CodeDictType;
import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 数据字典类型
 *
 */
@Table(name="wrh_sys_codetype")
@WrhBean("CodeType")
@Entity
public class CodeType implements IEntity {

    // Fields
    private Integer typeId;
    private String codeType;
    private String moduleName;
    private Integer seq;
    private String remark;

    /** 类型编号 **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="typeId")
    public Integer getTypeId() {
        return typeId;
    }
    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    /** 代码类型 **/
    @Column(name="codeType")
    public String getCodeType() {
        return codeType;
    }
    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    /** 所属模块 **/
    @CodeDictType("module")
    @Column(name="moduleName")
    public String getModuleName() {
        return moduleName;
    }
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /** 排序号 **/
    @Column(name="seq")
    public Integer getSeq() {
        return seq;
    }
    /**
     * seq is an Integer, so it may be null and must be checked before unboxing or comparing.
     */
    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    /** 备注 **/
    @Column(name="remark")
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append("CodeType[")
            .append(",typeId=").append(typeId)
            .append(",codeType=").append(codeType)
            .append(",moduleName=").append(moduleName)
            .append(",seq=").append(seq)
            .append(",remark=").append(remark)
            .append(']')
            .toString();
    }
}
