/*
 * Holds one operator account row from WRH_SYS_USER: login identity, contact data, lock and login
 * tracking, and a security code with an expiry date. JPA uses property access here, and VERSION is
 * an @Version column. Every update made through the provider therefore bumps that number, and a
 * concurrent update that carries a stale version is rejected. The two flags enabled and locked are
 * primitive booleans, so a new instance starts with both false and they cannot hold a NULL column
 * value. USER_ID comes from the TABLE generator on persist.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

/**
 * 操作员
 *
 */
@Table(name="WRH_SYS_USER")
@WrhBean("User")
@Entity
public class User implements IEntity {

    // Fields
    private Integer userId;
    /**
     * deptId is a plain Integer id, not a mapped relation, so no department row is loaded or
     * checked.
     */
    private Integer deptId;
    private String email;
    /**
     * This is a primitive boolean that defaults to false. A User built with new and persisted
     * without setEnabled(true) is therefore stored as not enabled.
     */
    private boolean enabled;
    private String nickName;
    /**
     * The password is kept and returned exactly as set; no hashing or comparison happens in this
     * class.
     */
    private String password;
    private String passwordHint;
    private Integer seq;
    private String tel;
    private String userName;
    private int version;
    private Timestamp createTime;
    private String securityCode;
    /**
     * securityExpired is a java.sql.Date, which maps to a date without time of day, while the
     * other time fields are Timestamps. A comparison between them works at different resolutions.
     */
    private Date securityExpired;
    private Timestamp lockTime;
    /**
     * locked and lockTime are separate columns, and nothing in this class keeps them in step.
     */
    private boolean locked;
    private String loginIp;
    private Timestamp passwordUpdateTime;
    private String sex;
    private Timestamp loginTime;
    private String realName;
    /**
     * realName and idcard are stored as given, with no format check in this class.
     */
    private String idcard;

    /** 主键  **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="USER_ID")
    public Integer getUserId() {
        return userId;
    }
    /**
     * USER_ID is allocated from the TABLE generator at persist, so a new User starts with a null
     * id.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /** 部门ID  **/
    @Column(name="DEPT_ID")
    public Integer getDeptId() {
        return deptId;
    }
    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    /** 邮箱  **/
    @Column(name="EMAIL")
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    /** 是否有效  **/
    @Column(name="ENABLED")
    public boolean isEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** 昵称  **/
    @Column(name="NICK_NAME")
    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /** 密码（MD5十六进制串）  **/
    @Column(name="PASSWORD")
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }

    /** 密码提示  **/
    @Column(name="PASSWORD_HINT")
    public String getPasswordHint() {
        return passwordHint;
    }
    public void setPasswordHint(String passwordHint) {
        this.passwordHint = passwordHint;
    }

    /** 序号  **/
    @Column(name="SEQ")
    public Integer getSeq() {
        return seq;
    }
    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    /** 电话  **/
    @Column(name="TEL")
    public String getTel() {
        return tel;
    }
    public void setTel(String tel) {
        this.tel = tel;
    }

    /** 用户名  **/
    @Column(name="USER_NAME")
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** 版本号  **/
    @Version
    @Column(name="VERSION")
    public int getVersion() {
        return version;
    }
    public void setVersion(int version) {
        this.version = version;
    }

    /** 创建时间  **/
    @Column(name="CREATE_TIME")
    public Timestamp getCreateTime() {
        return createTime;
    }
    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    /** 验证码  **/
    @Column(name="SECURITY_CODE")
    public String getSecurityCode() {
        return securityCode;
    }
    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    /** 验证码过期时间  **/
    @Column(name="SECURITY_EXPIRED")
    public Date getSecurityExpired() {
        return securityExpired;
    }
    public void setSecurityExpired(Date securityExpired) {
        this.securityExpired = securityExpired;
    }

    /** 锁定时间  **/
    @Column(name="LOCK_TIME")
    public Timestamp getLockTime() {
        return lockTime;
    }
    public void setLockTime(Timestamp lockTime) {
        this.lockTime = lockTime;
    }

    /** 是否锁定  **/
    @Column(name="LOCKED")
    public boolean isLocked() {
        return locked;
    }
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** 上次登录ip  **/
    @Column(name="LOGIN_IP")
    public String getLoginIp() {
        return loginIp;
    }
    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    /** 密码更新时间  **/
    @Column(name="PASSWORD_UPDATE_TIME")
    public Timestamp getPasswordUpdateTime() {
        return passwordUpdateTime;
    }
    public void setPasswordUpdateTime(Timestamp passwordUpdateTime) {
        this.passwordUpdateTime = passwordUpdateTime;
    }

    /** 性别  **/
    @Column(name="SEX")
    public String getSex() {
        return sex;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }

    /** 上次登录时间  **/
    @Column(name="LOGIN_TIME")
    public Timestamp getLoginTime() {
        return loginTime;
    }
    public void setLoginTime(Timestamp loginTime) {
        this.loginTime = loginTime;
    }

    /** 真实姓名  **/
    @Column(name="REAL_NAME")
    public String getRealName() {
        return realName;
    }
    public void setRealName(String realName) {
        this.realName = realName;
    }

    /** 身份证  **/
    @Column(name="IDCARD")
    public String getIdcard() {
        return idcard;
    }
    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * Prints all twenty-two fields in declaration order, password and securityCode included, for
     * example "User[,userId=3,deptId=...,idcard=...]".
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("User[")
            .append(",userId=").append(userId)
            .append(",deptId=").append(deptId)
            .append(",email=").append(email)
            .append(",enabled=").append(enabled)
            .append(",nickName=").append(nickName)
            .append(",password=").append(password)
            .append(",passwordHint=").append(passwordHint)
            .append(",seq=").append(seq)
            .append(",tel=").append(tel)
            .append(",userName=").append(userName)
            .append(",version=").append(version)
            .append(",createTime=").append(createTime)
            .append(",securityCode=").append(securityCode)
            .append(",securityExpired=").append(securityExpired)
            .append(",lockTime=").append(lockTime)
            .append(",locked=").append(locked)
            .append(",loginIp=").append(loginIp)
            .append(",passwordUpdateTime=").append(passwordUpdateTime)
            .append(",sex=").append(sex)
            .append(",loginTime=").append(loginTime)
            .append(",realName=").append(realName)
            .append(",idcard=").append(idcard)
            .append(']')
            .toString();
    }
}
