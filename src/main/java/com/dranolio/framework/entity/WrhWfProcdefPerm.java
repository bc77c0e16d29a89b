/*
 * JPA entity for the same table as WfProcdefPerm, WRH_WF_PROCDEF_PERM, but registered with WrhBean
 * as "WrhWfProcdefPerm". It names the actor columns ACT_TYPE and ACT_ATTR and tags the type column
 * with the dictionary act_type. The mappings sit on the getters, and the id uses the same nextid
 * table generator, so both classes draw their ids from wrh_seq_NextId.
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
import javax.persistence.TableGenerator;

/**
 * 流程权限管理
 *
 */
@Table(name="WRH_WF_PROCDEF_PERM")
@WrhBean("WrhWfProcdefPerm")
@Entity
public class WrhWfProcdefPerm implements IEntity {

    // Fields
    private String defId;
    private String procKey;
    private String procPermType;
    /**
     * Column ACT_TYPE with CodeDictType act_type; WfProcdefPerm uses ACTOR_TYPE and actor_type for
     * the same slot.
     */
    private String actType;
    /**
     * Column ACT_ATTR, the counterpart of ACTOR_ATTR in WfProcdefPerm.
     */
    private String actAttr;
    private String comNo;

    /** 定义id  **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE, generator = "nextid")
    @TableGenerator(name = "nextid", table="wrh_seq_NextId", allocationSize=1)
    @Column(name="DEF_ID")
    public String getDefId() {
        return defId;
    }
    /**
     * Generator nextid over table wrh_seq_NextId with allocationSize=1 reserves one value per
     * allocation, which is stored in a String id.
     */
    public void setDefId(String defId) {
        this.defId = defId;
    }

    /** 流程key  **/
    @Column(name="PROC_KEY")
    public String getProcKey() {
        return procKey;
    }
    public void setProcKey(String procKey) {
        this.procKey = procKey;
    }

    /** 流程权限类型  **/
    @CodeDictType("proc_perm_type")
    @Column(name="PROC_PERM_TYPE")
    public String getProcPermType() {
        return procPermType;
    }
    public void setProcPermType(String procPermType) {
        this.procPermType = procPermType;
    }

    /** 参与者类型  **/
    @CodeDictType("act_type")
    @Column(name="ACT_TYPE")
    public String getActType() {
        return actType;
    }
    public void setActType(String actType) {
        this.actType = actType;
    }

    /** 参与者属性  **/
    @Column(name="ACT_ATTR")
    public String getActAttr() {
        return actAttr;
    }
    public void setActAttr(String actAttr) {
        this.actAttr = actAttr;
    }

    /** 单位编号  **/
    @Column(name="COM_NO")
    public String getComNo() {
        return comNo;
    }
    public void setComNo(String comNo) {
        this.comNo = comNo;
    }

    @Override
    public String toString() {
        // Each entry, the first one too, is prefixed with a comma, giving
        // 'WrhWfProcdefPerm[,defId=...'.
        return new StringBuilder()
            .append("WrhWfProcdefPerm[")
            .append(",defId=").append(defId)
            .append(",procKey=").append(procKey)
            .append(",procPermType=").append(procPermType)
            .append(",actType=").append(actType)
            .append(",actAttr=").append(actAttr)
            .append(",comNo=").append(comNo)
            .append(']')
            .toString();
    }
}
