/*
 * Maps each ACT_RE_PROCDEF row onto three string properties. The JPA annotations sit on the
 * getters, so the provider reads and writes state through these getter and setter pairs rather
 * than the fields. No key generation or version column is declared, so the id must already be set
 * on any instance handed to the provider.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 流程定义（Activiti 引擎表 ACT_RE_PROCDEF，只读）
 *
 */
@Table(name="ACT_RE_PROCDEF")
@WrhBean("ActReProcdef")
@Entity
public class ActReProcdef implements IEntity {

    // Fields
    private String id;
    private String key;
    private String name;

    /** 流程定义ID **/
    @Id
    @Column(name="ID_")
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    /** 流程定义key **/
    @Column(name="KEY_")
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }

    /** 流程定义名称 **/
    @Column(name="NAME_")
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Null fields print as the text null. For example, a new instance gives
        // ActReProcdef[,id=null,key=null,name=null].
        return new StringBuilder()
            .append("ActReProcdef[")
            .append(",id=").append(id)
            .append(",key=").append(key)
            .append(",name=").append(name)
            .append(']')
            .toString();
    }
}
