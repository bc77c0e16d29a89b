/*
 * Carries one approval record between an Approve entity, a name-to-value map and other view beans.
 * Given an Approve, copyFrom and transTo move the eight fields directly, and anything else goes to
 * BaseViewBean's generic conversions. The entity constructor fills the bean through copyFrom, and
 * createEntity builds a fresh Approve and fills it through transTo. The inherited _status and
 * extra properties appear in mapValue, but the Approve branches leave them alone.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.Approve;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

@WrhBean("ApproveViewBean")
public class ApproveViewBean extends BaseViewBean {

	private static final Class<Approve> ENTITY_CLASS = Approve.class;

// Properties

	private String apprId;

	private String appNo;

	private String apprUserType;

	private String apprUser;

	private String apprResult;

	private String apprOpinion;

	private Timestamp apprTime;

	private Integer verson;


// Constructors

	public ApproveViewBean() {}

	/**
	 * A null entity fails the instanceof test in copyFrom, so it takes the base class's fallback
	 * path rather than the field copy.
	 */
	public ApproveViewBean(Approve entity) {
		this();
		copyFrom(entity);

	}

// Property accessors

	public String getApprId() {
		return this.apprId;

	}

	public void setApprId(String value) {
		this.apprId = value;

	}	

	public String getAppNo() {
		return this.appNo;

	}

	public void setAppNo(String value) {
		this.appNo = value;

	}	

	public String getApprUserType() {
		return this.apprUserType;

	}

	public void setApprUserType(String value) {
		this.apprUserType = value;

	}	

	public String getApprUser() {
		return this.apprUser;

	}

	public void setApprUser(String value) {
		this.apprUser = value;

	}	

	public String getApprResult() {
		return this.apprResult;

	}

	public void setApprResult(String value) {
		this.apprResult = value;

	}	

	public String getApprOpinion() {
		return this.apprOpinion;

	}

	public void setApprOpinion(String value) {
		this.apprOpinion = value;

	}	

	public Timestamp getApprTime() {
		return this.apprTime;

	}

	public void setApprTime(Timestamp value) {
		this.apprTime = value;

	}	

	public Integer getVerson() {
		return this.verson;

	}

	public void setVerson(Integer value) {
		this.verson = value;

	}	


	/**
	 * Extra properties are merged last, so a colliding key wins: an apprId of A1 with an extra
	 * apprId of A2 gives A2. The _status entry is always present, boxed from the int.
	 */
	public Map<String, Object> mapValue(){
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("apprId", getApprId());
		map.put("appNo", getAppNo());
		map.put("apprUserType", getApprUserType());
		map.put("apprUser", getApprUser());
		map.put("apprResult", getApprResult());
		map.put("apprOpinion", getApprOpinion());
		map.put("apprTime", getApprTime());
		map.put("verson", getVerson());
		map.put("_status", new Integer(get_status()));

		if (getExpandProps() != null) {
			map.putAll(getExpandProps());
		}

		return map;

	}
	/**
	 * Non-Approve input goes to the base class, which may call back here with a Map; that call
	 * also falls through to the base.
	 */
	public void copyFrom(Object values) {
		if (!(values instanceof Approve)) {
			super.copyFrom(values);
		} else {
			Approve bean = (Approve) values;
		
			setApprId(bean.getApprId());				
			setAppNo(bean.getAppNo());				
			setApprUserType(bean.getApprUserType());				
			setApprUser(bean.getApprUser());				
			setApprResult(bean.getApprResult());				
			setApprOpinion(bean.getApprOpinion());				
			setApprTime(bean.getApprTime());				
			setVerson(bean.getVerson());				
		}

	}

	/**
	 * Null fields are copied too and overwrite what the Approve held.
	 */
	public void transTo(Object values) {
		if (!(values instanceof Approve)) {
			super.transTo(values);
		} else {
			Approve bean = (Approve) values;
		
			bean.setApprId(getApprId());				
			bean.setAppNo(getAppNo());				
			bean.setApprUserType(getApprUserType());				
			bean.setApprUser(getApprUser());				
			bean.setApprResult(getApprResult());				
			bean.setApprOpinion(getApprOpinion());				
			bean.setApprTime(getApprTime());				
			bean.setVerson(getVerson());				

		}

	} 

	public Class entityClass() {

		return ENTITY_CLASS;

	}

	public IEntity createEntity() {

		Approve bean = new Approve();

		transTo(bean);
		return bean;
	}
	
	
	/**
	 * Output reads ApproveViewBean[,apprId=A1,appNo=N7,...,verson=3], with a comma right after the
	 * bracket; _status and extra properties are left out.
	 */
	public String toString() {

		return new StringBuilder().append("ApproveViewBean[").append(",apprId=").append(apprId).append(",appNo=").append(appNo).append(",apprUserType=").append(apprUserType).append(",apprUser=").append(apprUser).append(",apprResult=").append(apprResult).append(",apprOpinion=").append(apprOpinion).append(",apprTime=").append(apprTime).append(",verson=").append(verson).append(']').toString();
	}

}
