/*
 * Maps one data-dictionary entry: a code value and its display name under a code type, with a sort
 * number, a tree path and a parent entry id that lets entries form a hierarchy. The key has no
 * @GeneratedValue, so the caller must set dictId before persisting. There is no version column, so
 * concurrent edits overwrite each other.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 数据字典项
 *
 */
@Table(name="wrh_sys_codedict")
@WrhBean("CodeDict")
@Entity
public class CodeDict implements IEntity {

    // Fields
    private Integer dictId;
    private String codeName;
    private String codeNo;
    private String codeType;
    private Integer seq;
    private String treeUrl;
    /**
     * parentId is a plain Integer, not a relation, so nothing here checks that the parent exists
     * or that the chain of parents is free of cycles.
     */
    private Integer parentId;

    /** 字典项编号（由调用方生成） **/
    @Id
    @Column(name="dictId")
    public Integer getDictId() {
        return dictId;
    }
    /**
     * Setting an id that is already in the table makes persist clash with the existing row instead
     * of creating a new one.
     */
    public void setDictId(Integer dictId) {
        this.dictId = dictId;
    }

    /** 代码名称 **/
    @Column(name="codeName")
    public String getCodeName() {
        return codeName;
    }
    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    /** 代码值 **/
    @Column(name="codeNo")
    public String getCodeNo() {
        return codeNo;
    }
    public void setCodeNo(String codeNo) {
        this.codeNo = codeNo;
    }

    /** 代码类型 **/
    @Column(name="codeType")
    public String getCodeType() {
        return codeType;
    }
    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    /** 排序号 **/
    @Column(name="seq")
    public Integer getSeq() {
        return seq;
    }
    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    /** 树路径 **/
    @Column(name="treeUrl")
    public String getTreeUrl() {
        return treeUrl;
    }
    public void setTreeUrl(String treeUrl) {
        this.treeUrl = treeUrl;
    }

    /** 上级字典项编号 **/
    @Column(name="parentId")
    public Integer getParentId() {
        return parentId;
    }
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append("CodeDict[")
            .append(",dictId=").append(dictId)
            .append(",codeName=").append(codeName)
            .append(",codeNo=").append(codeNo)
            .append(",codeType=").append(codeType)
            .append(",seq=").append(seq)
            .append(",treeUrl=").append(treeUrl)
            .append(",parentId=").append(parentId)
            .append(']')
            .toString();
    }
}
