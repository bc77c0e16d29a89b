/*
 * Copies the fields of a WfApprove entity into a mutable bean and back. copyFrom and the WfApprove
 * constructor read the entity, transTo writes to one, and createEntity pairs a new WfApprove with
 * transTo. mapValue exposes the same eight fields by name, plus the inherited _status and expand
 * properties; the expand properties are merged last, so they override same-named keys. Any
 * argument that is not a WfApprove, null included, is passed to the base class's copyFrom or
 * transTo.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.WfApprove;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

@WrhBean("WfApproveViewBean")
public class WfApproveViewBean extends BaseViewBean {

	/**
	 * entityClass returns this. It is the same type that createEntity instantiates and that
	 * copyFrom and transTo test for.
	 */
	private static final Class<WfApprove> ENTITY_CLASS = WfApprove.class;

	/**
	 * 审批ID
	 */
    private String apprId;
    /**
	 * 流程ID
	 */
    private String procId;
    /**
	 * 审批者类型
	 */
    private String apprUserType;
    /**
	 * 审批用户
	 */
    private String apprUser;
    /**
	 * 审批结果
	 */
    private String apprResult;
    /**
	 * 审批意见
	 */
    private String apprOpinion;
    /**
	 * 审批时间
	 */
    private Timestamp apprTime;
    /**
	 * 版本号
	 */
    private Integer verson;

	public WfApproveViewBean(){}

	/**
	 * Fills the fields through copyFrom after the no-argument constructor. A null entity fails the
	 * instanceof check and goes to the base class's copyFrom.
	 */
	public WfApproveViewBean(WfApprove entity) {
		this();
		this.copyFrom(entity);
	}

	/**
	 * 审批ID
	 */
	public String getApprId(){
		return apprId;
	}
	/**
	 * 审批ID
	 */
	public void setApprId(String apprId){
		this.apprId=apprId;
	}
	/**
	 * 流程ID
	 */
	public String getProcId(){
		return procId;
	}
	/**
	 * 流程ID
	 */
	public void setProcId(String procId){
		this.procId=procId;
	}
	/**
	 * 审批者类型
	 */
	public String getApprUserType(){
		return apprUserType;
	}
	/**
	 * 审批者类型
	 */
	public void setApprUserType(String apprUserType){
		this.apprUserType=apprUserType;
	}
	/**
	 * 审批用户
	 */
	public String getApprUser(){
		return apprUser;
	}
	/**
	 * 审批用户
	 */
	public void setApprUser(String apprUser){
		this.apprUser=apprUser;
	}
	/**
	 * 审批结果
	 */
	public String getApprResult(){
		return apprResult;
	}
	/**
	 * 审批结果
	 */
	public void setApprResult(String apprResult){
		this.apprResult=apprResult;
	}
	/**
	 * 审批意见
	 */
	public String getApprOpinion(){
		return apprOpinion;
	}
	/**
	 * 审批意见
	 */
	public void setApprOpinion(String apprOpinion){
		this.apprOpinion=apprOpinion;
	}
	/**
	 * 审批时间
	 */
	public Timestamp getApprTime(){
		return apprTime;
	}
	/**
	 * 审批时间
	 */
	public void setApprTime(Timestamp apprTime){
		this.apprTime=apprTime;
	}
	/**
	 * 版本号
	 */
	public Integer getVerson(){
		return verson;
	}
	/**
	 * 版本号
	 */
	public void setVerson(Integer verson){
		this.verson=verson;
	}
	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("apprId",getApprId());
		map.put("procId",getProcId());
		map.put("apprUserType",getApprUserType());
		map.put("apprUser",getApprUser());
		map.put("apprResult",getApprResult());
		map.put("apprOpinion",getApprOpinion());
		map.put("apprTime",getApprTime());
		// The key is spelled verson, like the field and its getter. Because the field is an
		// Integer, the key maps to null while the field is unset.
		map.put("verson",getVerson());
		map.put("_status",Integer.valueOf(get_status()));
		// Expand properties are put last, so an entry keyed apprId would replace the field value
		// stored above. A null expand map is skipped.
		if(getExpandProps()!=null){
			map.putAll(getExpandProps());
		}
		return map;
	}
	@Override
	public void copyFrom(Object obj) {
		if(!(obj instanceof WfApprove)){
			super.copyFrom(obj);
			return;
		}
		WfApprove _bean = (WfApprove) obj;
		// Every field is overwritten with the entity's value, null included. _status and the
		// expand properties are left unchanged.
		setApprId(_bean.getApprId());
		setProcId(_bean.getProcId());
		setApprUserType(_bean.getApprUserType());
		setApprUser(_bean.getApprUser());
		setApprResult(_bean.getApprResult());
		setApprOpinion(_bean.getApprOpinion());
		setApprTime(_bean.getApprTime());
		setVerson(_bean.getVerson());
	}
	@Override
	public void transTo(Object obj) {
		if(!(obj instanceof WfApprove)){
			super.transTo(obj);
			return;
		}
		WfApprove _bean = (WfApprove) obj;
		// Writes all eight fields onto the given WfApprove and overwrites whatever values it held.
		_bean.setApprId(getApprId());
		_bean.setProcId(getProcId());
		_bean.setApprUserType(getApprUserType());
		_bean.setApprUser(getApprUser());
		_bean.setApprResult(getApprResult());
		_bean.setApprOpinion(getApprOpinion());
		_bean.setApprTime(getApprTime());
		_bean.setVerson(getVerson());
	}
	@Override
	public Class entityClass() {
		return ENTITY_CLASS;
	}
	@Override
	public IEntity createEntity() {
		// The target is always a new WfApprove, so transTo takes its field-copy branch rather than
		// the base class's.
		WfApprove _bean = new WfApprove();
		this.transTo(_bean);
		return _bean;
	}
	@Override
	public String toString() {
		return "WfApproveViewBean["+
        	",apprId="  +apprId+
        	",procId="  +procId+
        	",apprUserType="  +apprUserType+
        	",apprUser="  +apprUser+
        	",apprResult="  +apprResult+
        	",apprOpinion="  +apprOpinion+
        	",apprTime="  +apprTime+
        	",verson="  +verson+
			"]";
	}
}
