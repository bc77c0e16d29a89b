package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.CodeDictType;
import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.Loginaccess;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

@WrhBean("LoginaccessViewBean")
public class LoginaccessViewBean extends BaseViewBean {

	private static final Class<Loginaccess> ENTITY_CLASS = Loginaccess.class;
	
	
	private Integer accessId;
	
	private String accessType;
	
	private String res;
	
	private String resName;
	
	private String state;
	
	private Timestamp createTime;
	
	private String remark;
	
	/**
	 * This is a primitive, so it is 0 until set and mapValue always stores a non-null Integer for
	 * it.
	 */
	private int version;


	public LoginaccessViewBean() {
		
	}
	
	/**
	 * create view bean according entity.
	 * 
	 * @param entity
	 */
	public LoginaccessViewBean(Loginaccess entity) {
		// copyFrom runs after the fields take their defaults, so a null entity leaves them as null
		// or 0 here.
		this();
		copyFrom(entity);
	}

	/**
	 * @return the accessId
	 */
	public Integer getAccessId() {
		return accessId;
	}

	/**
	 * @param accessId the accessId to set
	 */
	public void setAccessId(Integer accessId) {
		this.accessId = accessId;
	}

	/**
	 * @return the accessType
	 */
	@CodeDictType(value = "login_access_type")
	public String getAccessType() {
		return accessType;
	}

	/**
	 * @param accessType the accessType to set
	 */
	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	/**
	 * @return the res
	 */
	public String getRes() {
		return res;
	}

	/**
	 * @param res the res to set
	 */
	public void setRes(String res) {
		this.res = res;
	}

	/**
	 * @return the resName
	 */
	public String getResName() {
		return resName;
	}

	/**
	 * @param resName the resName to set
	 */
	public void setResName(String resName) {
		this.resName = resName;
	}

	/**
	 * @return the state
	 */
	@CodeDictType(value = "update_state")
	public String getState() {
		return state;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * @return the createTime
	 */
	public Timestamp getCreateTime() {
		return createTime;
	}

	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(int version) {
		this.version = version;
	}
	
	/**
	 * @return the properties as a map
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> mapValue() {
		// Unset fields are stored with null values, so every field key is always present.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("accessId", this.getAccessId());
		map.put("accessType", this.getAccessType());
		map.put("res", this.getRes());
		map.put("resName", this.getResName());
		map.put("state", this.getState());
		map.put("createTime", this.getCreateTime());
		map.put("remark", this.getRemark());
		map.put("version", this.getVersion());
		map.put("_status", new Integer(this.get_status()));
		// Expanded properties are merged last and win over any field with the same key, such as
		// "state" or "_status".
		if(this.getExpandProps() != null){
			map.putAll(this.getExpandProps());
		}
		return map;
	}
	
	/**
	 * @param obj the object to copy from
	 */
	public void copyFrom(Object obj) {
            // The instanceof test also sends null to the base class.
            if(!(obj instanceof Loginaccess)){
                super.copyFrom(obj);
                return;
            }

            Loginaccess bean = (Loginaccess)obj;
		setAccessId(bean.getAccessId());
		setAccessType(bean.getAccessType());
		setRes(bean.getRes());
		setResName(bean.getResName());
		setState(bean.getState());
		// setCreateTime stores the Timestamp object it receives rather than a copy of it.
		setCreateTime(bean.getCreateTime());
		setRemark(bean.getRemark());
		setVersion(bean.getVersion());
		
	}

	/**
	 * @param obj the object to transform to.
	 */
	public void transTo(Object obj) {
            if(!(obj instanceof Loginaccess)){
                super.transTo(obj);
                return;
            }

            Loginaccess bean = (Loginaccess)obj;
		bean.setAccessId(getAccessId());
		bean.setAccessType(getAccessType());
		bean.setRes(getRes());
		bean.setResName(getResName());
		bean.setState(getState());
		bean.setCreateTime(getCreateTime());
		bean.setRemark(getRemark());
		bean.setVersion(getVersion());
	}


	public Class entityClass() {
		return ENTITY_CLASS;
	}
	
	public IEntity createEntity() {
		// Because the target is a Loginaccess, transTo never falls through to the base class here.
		Loginaccess bean = new Loginaccess();
		transTo(bean);
		return bean;
	}

	public String toString() {
    	// A null field is printed as "null". _status and expanded properties are omitted.
    	StringBuilder sb = new StringBuilder();
    	sb.append("LoginaccessViewBean");
    	sb.append("[")  		
   		.append(",accessId=").append(accessId)
   		.append(",accessType=").append(accessType)
   		.append(",res=").append(res)
   		.append(",resName=").append(resName)
   		.append(",state=").append(state)
   		.append(",createTime=").append(createTime)
   		.append(",remark=").append(remark)
   		.append(",version=").append(version)
  		.append("]");        
        return sb.toString();
	}
	
}
