/*
 * Maps a department or unit row that refers to its parent by id, so departments form a tree that
 * callers walk by matching parentId to deptId. The key is table-generated, a version column guards
 * updates against stale copies, and type and state are strings tagged with dictionary types.
 * Property access applies: the provider goes through the annotated getters and setters.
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
import javax.persistence.Version;

/**
 * 部门（单位）
 *
 */
@Table(name="WRH_SYS_DEPT")
@WrhBean("Dept")
@Entity
public class Dept implements IEntity {

    // Fields
    private Integer deptId;
    private String comNo;
    private String deptName;
    private String description;
    /**
     * A plain Integer column, not a relation, so the tree is not enforced. A parent id that points
     * at a missing row, or back at a descendant, is accepted by this mapping.
     */
    private Integer parentId;
    private Integer seq;
    /**
     * Starts at 0. The provider raises it on each update and rejects an update whose version no
     * longer matches the stored row.
     */
    private int version;
    private String deptType;
    private String deptState;

    /** 部门编号 **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="DEPT_ID")
    public Integer getDeptId() {
        return deptId;
    }
    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    /** 单位编号 **/
    @Column(name="COM_NO")
    public String getComNo() {
        return comNo;
    }
    public void setComNo(String comNo) {
        this.comNo = comNo;
    }

    /** 部门名称 **/
    @Column(name="DEPT_NAME")
    public String getDeptName() {
        return deptName;
    }
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /** 部门描述 **/
    @Column(name="DESCRIPTION")
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    /** 上级部门编号 **/
    @Column(name="PARENT_ID")
    public Integer getParentId() {
        return parentId;
    }
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    /** 排序号 **/
    @Column(name="SEQ")
    public Integer getSeq() {
        return seq;
    }
    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    /** 版本号 **/
    @Version
    @Column(name="VERSION")
    public int getVersion() {
        return version;
    }
    public void setVersion(int version) {
        this.version = version;
    }

    /** 部门类型 **/
    @CodeDictType("dept_type")
    @Column(name="DEPT_TYPE")
    public String getDeptType() {
        return deptType;
    }
    /**
     * The deptType and deptState setters take any string; the dictionary-type tags on their
     * getters do not restrict what is stored here.
     */
    public void setDeptType(String deptType) {
        this.deptType = deptType;
    }

    /** 部门状态 **/
    @CodeDictType("update_state")
    @Column(name="DEPT_STATE")
    public String getDeptState() {
        return deptState;
    }
    public void setDeptState(String deptState) {
        this.deptState = deptState;
    }

    /**
     * Lists every field, including version. For example, a new instance shows version=0 while its
     * Integer fields show null.
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("Dept[")
            .append(",deptId=").append(deptId)
            .append(",comNo=").append(comNo)
            .append(",deptName=").append(deptName)
            .append(",description=").append(description)
            .append(",parentId=").append(parentId)
            .append(",seq=").append(seq)
            .append(",version=").append(version)
            .append(",deptType=").append(deptType)
            .append(",deptState=").append(deptState)
            .append(']')
            .toString();
    }
}
