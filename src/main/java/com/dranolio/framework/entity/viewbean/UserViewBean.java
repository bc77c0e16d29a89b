/*
 * Holds a mutable copy of a User's fields and moves them in both directions. copyFrom and the User
 * constructor read a User's getters into this bean, transTo writes the fields back into a User,
 * and createEntity pairs a new User with transTo. mapValue turns the same fields into a map keyed
 * by name, then adds the inherited _status value and any inherited expand properties. Any argument
 * that is not a User is passed to the base class's copyFrom or transTo. The field lists in
 * mapValue, copyFrom, transTo and toString follow one order and must be edited together when a
 * field is added or removed.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.User;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

@WrhBean("UserViewBean")
public class UserViewBean extends BaseViewBean {

	/**
	 * entityClass returns this. It is the same type that createEntity builds and that copyFrom and
	 * transTo test for with instanceof.
	 */
	private static final Class<User> ENTITY_CLASS = User.class;

	/**
	 * 主键
	 */
    private Integer userId;
    /**
	 * 部门ID
	 */
    private Integer deptId;
    /**
	 * 邮箱
	 */
    private String email;
    /**
	 * 是否有效
	 */
    private boolean enabled;
    /**
	 * 昵称
	 */
    private String nickName;
    /**
	 * 密码
	 */
    private String password;
    /**
	 * 密码提示
	 */
    private String passwordHint;
    /**
	 * 序号
	 */
    private Integer seq;
    /**
	 * 电话
	 */
    private String tel;
    /**
	 * 用户名
	 */
    private String userName;
    /**
	 * 版本号
	 */
    private int version;
    /**
	 * 创建时间
	 */
    private Timestamp createTime;
    /**
	 * 验证码
	 */
    private String securityCode;
    /**
	 * 验证码过期时间
	 */
    private Date securityExpired;
    /**
	 * 锁定时间
	 */
    private Timestamp lockTime;
    /**
	 * 是否锁定
	 */
    private boolean locked;
    /**
	 * 上次登录ip
	 */
    private String loginIp;
    /**
	 * 密码更新时间
	 */
    private Timestamp passwordUpdateTime;
    /**
	 * 性别
	 */
    private String sex;
    /**
	 * 上次登录时间
	 */
    private Timestamp loginTime;
    /**
	 * 真实姓名
	 */
    private String realName;
    /**
	 * 身份证
	 */
    private String idcard;

	/**
	 * Leaves every field at its Java default: references are null, enabled and locked are false,
	 * and version is 0. So mapValue on a fresh bean reports false and 0, not null, for those three
	 * keys.
	 */
	public UserViewBean(){}

	/**
	 * Runs the no-argument constructor first, then fills the fields through the overridable
	 * copyFrom. A null entity fails the instanceof test there and goes to the base class's
	 * copyFrom instead of the field copy.
	 */
	public UserViewBean(User entity) {
		this();
		this.copyFrom(entity);
	}

	/**
	 * 主键
	 */
	public Integer getUserId(){
		return userId;
	}
	/**
	 * 主键
	 */
	public void setUserId(Integer userId){
		this.userId=userId;
	}
	/**
	 * 部门ID
	 */
	public Integer getDeptId(){
		return deptId;
	}
	/**
	 * 部门ID
	 */
	public void setDeptId(Integer deptId){
		this.deptId=deptId;
	}
	/**
	 * 邮箱
	 */
	public String getEmail(){
		return email;
	}
	/**
	 * 邮箱
	 */
	public void setEmail(String email){
		this.email=email;
	}
	/**
	 * 是否有效
	 */
	public boolean isEnabled(){
		return enabled;
	}
	/**
	 * 是否有效
	 */
	public void setEnabled(boolean enabled){
		this.enabled=enabled;
	}
	/**
	 * 昵称
	 */
	public String getNickName(){
		return nickName;
	}
	/**
	 * 昵称
	 */
	public void setNickName(String nickName){
		this.nickName=nickName;
	}
	/**
	 * 密码
	 */
	public String getPassword(){
		return password;
	}
	/**
	 * 密码
	 */
	public void setPassword(String password){
		this.password=password;
	}
	/**
	 * 密码提示
	 */
	public String getPasswordHint(){
		return passwordHint;
	}
	/**
	 * 密码提示
	 */
	public void setPasswordHint(String passwordHint){
		this.passwordHint=passwordHint;
	}
	/**
	 * 序号
	 */
	public Integer getSeq(){
		return seq;
	}
	/**
	 * 序号
	 */
	public void setSeq(Integer seq){
		this.seq=seq;
	}
	/**
	 * 电话
	 */
	public String getTel(){
		return tel;
	}
	/**
	 * 电话
	 */
	public void setTel(String tel){
		this.tel=tel;
	}
	/**
	 * 用户名
	 */
	public String getUserName(){
		return userName;
	}
	/**
	 * 用户名
	 */
	public void setUserName(String userName){
		this.userName=userName;
	}
	/**
	 * 版本号
	 */
	public int getVersion(){
		return version;
	}
	/**
	 * 版本号
	 */
	public void setVersion(int version){
		this.version=version;
	}
	/**
	 * 创建时间
	 */
	public Timestamp getCreateTime(){
		return createTime;
	}
	/**
	 * 创建时间
	 */
	public void setCreateTime(Timestamp createTime){
		this.createTime=createTime;
	}
	/**
	 * 验证码
	 */
	public String getSecurityCode(){
		return securityCode;
	}
	/**
	 * 验证码
	 */
	public void setSecurityCode(String securityCode){
		this.securityCode=securityCode;
	}
	/**
	 * 验证码过期时间
	 */
	public Date getSecurityExpired(){
		return securityExpired;
	}
	/**
	 * 验证码过期时间
	 */
	public void setSecurityExpired(Date securityExpired){
		this.securityExpired=securityExpired;
	}
	/**
	 * 锁定时间
	 */
	public Timestamp getLockTime(){
		return lockTime;
	}
	/**
	 * 锁定时间
	 */
	public void setLockTime(Timestamp lockTime){
		this.lockTime=lockTime;
	}
	/**
	 * 是否锁定
	 */
	public boolean isLocked(){
		return locked;
	}
	/**
	 * 是否锁定
	 */
	public void setLocked(boolean locked){
		this.locked=locked;
	}
	/**
	 * 上次登录ip
	 */
	public String getLoginIp(){
		return loginIp;
	}
	/**
	 * 上次登录ip
	 */
	public void setLoginIp(String loginIp){
		this.loginIp=loginIp;
	}
	/**
	 * 密码更新时间
	 */
	public Timestamp getPasswordUpdateTime(){
		return passwordUpdateTime;
	}
	/**
	 * 密码更新时间
	 */
	public void setPasswordUpdateTime(Timestamp passwordUpdateTime){
		this.passwordUpdateTime=passwordUpdateTime;
	}
	/**
	 * 性别
	 */
	public String getSex(){
		return sex;
	}
	/**
	 * 性别
	 */
	public void setSex(String sex){
		this.sex=sex;
	}
	/**
	 * 上次登录时间
	 */
	public Timestamp getLoginTime(){
		return loginTime;
	}
	/**
	 * 上次登录时间
	 */
	public void setLoginTime(Timestamp loginTime){
		this.loginTime=loginTime;
	}
	/**
	 * 真实姓名
	 */
	public String getRealName(){
		return realName;
	}
	/**
	 * 真实姓名
	 */
	public void setRealName(String realName){
		this.realName=realName;
	}
	/**
	 * 身份证
	 */
	public String getIdcard(){
		return idcard;
	}
	/**
	 * 身份证
	 */
	public void setIdcard(String idcard){
		this.idcard=idcard;
	}
	@Override
	public Map<String, Object> mapValue() {
		// A new map is built on each call, so adding or removing entries does not change the
		// bean's fields. Keys are the field names, and unset fields are stored as null-valued
		// entries, which HashMap allows.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId",getUserId());
		map.put("deptId",getDeptId());
		map.put("email",getEmail());
		// isEnabled returns a primitive boolean that is autoboxed here. Like locked and version
		// below, this key never maps to null.
		map.put("enabled",isEnabled());
		map.put("nickName",getNickName());
		map.put("password",getPassword());
		map.put("passwordHint",getPasswordHint());
		map.put("seq",getSeq());
		map.put("tel",getTel());
		map.put("userName",getUserName());
		map.put("version",getVersion());
		map.put("createTime",getCreateTime());
		map.put("securityCode",getSecurityCode());
		map.put("securityExpired",getSecurityExpired());
		map.put("lockTime",getLockTime());
		map.put("locked",isLocked());
		map.put("loginIp",getLoginIp());
		map.put("passwordUpdateTime",getPasswordUpdateTime());
		map.put("sex",getSex());
		map.put("loginTime",getLoginTime());
		map.put("realName",getRealName());
		map.put("idcard",getIdcard());
		// _status is not a field of this class. It is read from the inherited get_status and
		// stored through Integer.valueOf, and copyFrom and transTo do not carry it.
		map.put("_status",Integer.valueOf(get_status()));
		// Expand properties are merged last, so an entry whose key matches a field name wins. For
		// example, if the email field is "a" and getExpandProps holds email mapped to "b", the
		// returned map has email = "b". A null map is skipped, and an empty one adds nothing.
		if(getExpandProps()!=null){
			map.putAll(getExpandProps());
		}
		return map;
	}
	@Override
	public void copyFrom(Object obj) {
		// instanceof is false for null as well as for other types, so both cases go to the base
		// class's copyFrom and none of the fields below are set.
		if(!(obj instanceof User)){
			super.copyFrom(obj);
			return;
		}
		// The setters store whatever reference the User's getters return, with no conversion or
		// null check. Every field is overwritten, with null if the User holds null, while _status
		// and the expand properties keep their values.
		User _bean = (User) obj;
		setUserId(_bean.getUserId());
		setDeptId(_bean.getDeptId());
		setEmail(_bean.getEmail());
		setEnabled(_bean.isEnabled());
		setNickName(_bean.getNickName());
		setPassword(_bean.getPassword());
		setPasswordHint(_bean.getPasswordHint());
		setSeq(_bean.getSeq());
		setTel(_bean.getTel());
		setUserName(_bean.getUserName());
		setVersion(_bean.getVersion());
		setCreateTime(_bean.getCreateTime());
		setSecurityCode(_bean.getSecurityCode());
		setSecurityExpired(_bean.getSecurityExpired());
		setLockTime(_bean.getLockTime());
		setLocked(_bean.isLocked());
		setLoginIp(_bean.getLoginIp());
		setPasswordUpdateTime(_bean.getPasswordUpdateTime());
		setSex(_bean.getSex());
		setLoginTime(_bean.getLoginTime());
		setRealName(_bean.getRealName());
		setIdcard(_bean.getIdcard());
	}
	@Override
	public void transTo(Object obj) {
		// As in copyFrom, a null or non-User target goes to the base class's transTo.
		if(!(obj instanceof User)){
			super.transTo(obj);
			return;
		}
		// Writes every field onto the existing User and replaces its values, nulls included. The
		// bean's _status and expand properties are not written.
		User _bean = (User) obj;
		_bean.setUserId(getUserId());
		_bean.setDeptId(getDeptId());
		_bean.setEmail(getEmail());
		_bean.setEnabled(isEnabled());
		_bean.setNickName(getNickName());
		_bean.setPassword(getPassword());
		_bean.setPasswordHint(getPasswordHint());
		_bean.setSeq(getSeq());
		_bean.setTel(getTel());
		_bean.setUserName(getUserName());
		_bean.setVersion(getVersion());
		_bean.setCreateTime(getCreateTime());
		_bean.setSecurityCode(getSecurityCode());
		_bean.setSecurityExpired(getSecurityExpired());
		_bean.setLockTime(getLockTime());
		_bean.setLocked(isLocked());
		_bean.setLoginIp(getLoginIp());
		_bean.setPasswordUpdateTime(getPasswordUpdateTime());
		_bean.setSex(getSex());
		_bean.setLoginTime(getLoginTime());
		_bean.setRealName(getRealName());
		_bean.setIdcard(getIdcard());
	}
	@Override
	public Class entityClass() {
		return ENTITY_CLASS;
	}
	@Override
	public IEntity createEntity() {
		// The target is always a new User, so transTo takes its field branch and the result holds
		// exactly this bean's field values.
		User _bean = new User();
		this.transTo(_bean);
		return _bean;
	}
	@Override
	public String toString() {
		// Lists every field by name but not _status or the expand properties. Each segment opens
		// with a comma, so the text begins "UserViewBean[,userId=".
		return "UserViewBean["+
        	",userId="  +userId+
        	",deptId="  +deptId+
        	",email="  +email+
        	",enabled="  +enabled+
        	",nickName="  +nickName+
        	",password="  +password+
        	",passwordHint="  +passwordHint+
        	",seq="  +seq+
        	",tel="  +tel+
        	",userName="  +userName+
        	",version="  +version+
        	",createTime="  +createTime+
        	",securityCode="  +securityCode+
        	",securityExpired="  +securityExpired+
        	",lockTime="  +lockTime+
        	",locked="  +locked+
        	",loginIp="  +loginIp+
        	",passwordUpdateTime="  +passwordUpdateTime+
        	",sex="  +sex+
        	",loginTime="  +loginTime+
        	",realName="  +realName+
        	",idcard="  +idcard+
			"]";
	}
}
