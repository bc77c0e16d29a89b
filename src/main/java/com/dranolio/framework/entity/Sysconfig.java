/*
 * Stores one configuration entry in WRH_SYS_CONFIG as a name/value pair with an optional group
 * name. The name itself is the primary key and has no generator, so a caller sets it before
 * persisting, and two entries can never share a name. Values are kept as raw strings, and any
 * parsing is left to the code that reads them.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 配置参数
 *
 */
@Table(name="WRH_SYS_CONFIG")
@WrhBean("Sysconfig")
@Entity
public class Sysconfig implements IEntity {

    // Fields
    private String configName;
    private String configValue;
    private String groupname;

    /** 配置项名称  **/
    @Id
    @Column(name="CONFIG_NAME")
    public String getConfigName() {
        return configName;
    }
    public void setConfigName(String configName) {
        this.configName = configName;
    }

    /** 配置项值  **/
    @Column(name="CONFIG_VALUE")
    public String getConfigValue() {
        return configValue;
    }
    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    /** 分组名称  **/
    @Column(name="GROUPNAME")
    public String getGroupname() {
        return groupname;
    }
    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    /**
     * Dumps name, value and group in that order.
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("Sysconfig[")
            .append(",configName=").append(configName)
            .append(",configValue=").append(configValue)
            .append(",groupname=").append(groupname)
            .append(']')
            .toString();
    }
}
