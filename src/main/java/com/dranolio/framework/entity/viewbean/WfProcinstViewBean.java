/*
 * Carries one process-instance row as a view bean and converts it both ways with the WfProcinst
 * entity. copyFrom and the entity constructor read all fourteen fields, and transTo and
 * createEntity write them back. mapValue flattens the fields, the inherited status and any
 * extension properties into a map keyed by field name. Any other object type is left to the
 * BaseViewBean versions of copyFrom and transTo.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.WfProcinst;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

@WrhBean("WfProcinstViewBean")
public class WfProcinstViewBean extends BaseViewBean {

	/**
	 * Returned by entityClass; this is the entity type the bean converts to and from.
	 */
	private static final Class<WfProcinst> ENTITY_CLASS = WfProcinst.class;	
	
	/**
	 * WF_PROCINST.PROC_ID 流程实例标识
	 * 
	 **/
	private String procId ;

	/**
	 * WF_PROCINST.APP_NO 应用id
	 * 
	 **/
	private String appNo ;

	/**
	 * WF_PROCINST.FLOW_NAME 流程定义名称
	 * 
	 **/
	private String flowName ;

	/**
	 * WF_PROCINST.FLOW_TITLE 流程标题
	 * 
	 **/
	private String flowTitle ;

	/**
	 * WF_PROCINST.CREATOR 创建人
	 * 
	 **/
	private String creator ;

	/**
	 * WF_PROCINST.CREATOR_DEPT 创建人部门标识
	 * 
	 **/
	private Integer creatorDept ;

	/**
	 * WF_PROCINST.CREATOR_COM 创建人所属公司code
	 * 
	 **/
	private String creatorCom ;

	/**
	 * WF_PROCINST.WORKFLOW 是否工作流
	 * 
	 **/
	private boolean workflow ;

	/**
	 * WF_PROCINST.CREATE_TIME 流程实例创建时间
	 * 
	 **/
	private Timestamp createTime ;

	/**
	 * WF_PROCINST.END_TIME 流程实例结束时间
	 * 
	 **/
	private Timestamp endTime ;

	/**
	 * WF_PROCINST.PROC_STATE 流程实例状态
	 * 
	 **/
	private String procState ;

	/**
	 * WF_PROCINST.FLOW_KEY 流程定义标识
	 * 
	 **/
	private String flowKey ;

	/**
	 * WF_PROCINST.VIEW_URL 视图路径
	 * 
	 **/
	private String viewUrl ;

	/**
	 * WF_PROCINST.VERSION 流程版本号
	 * 
	 **/
	private int version ;

	public WfProcinstViewBean() {
		super();
		
	}

	public WfProcinstViewBean(WfProcinst entity) {
		this();
		
		// A null entity fails the instanceof test in copyFrom and is passed to the base class, so
		// none of the fourteen fields is set from it.
		copyFrom(entity);
	}

	public String getProcId() {
		return this.procId;
	}

	public void setProcId(String procId) {
		this.procId = procId;
	}
	
	
	public String getAppNo() {
		return this.appNo;
	}

	public void setAppNo(String appNo) {
		this.appNo = appNo;
	}
	
	
	public String getFlowName() {
		return this.flowName;
	}

	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}
	
	
	public String getFlowTitle() {
		return this.flowTitle;
	}

	public void setFlowTitle(String flowTitle) {
		this.flowTitle = flowTitle;
	}
	
	
	public String getCreator() {
		return this.creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}
	
	
	/**
	 * This field is boxed, so it stays null until set. workflow and version are primitives
	 * instead, and they read false and 0 on a new bean.
	 */
	public Integer getCreatorDept() {
		return this.creatorDept;
	}

	public void setCreatorDept(Integer creatorDept) {
		this.creatorDept = creatorDept;
	}
	
	
	public String getCreatorCom() {
		return this.creatorCom;
	}

	public void setCreatorCom(String creatorCom) {
		this.creatorCom = creatorCom;
	}
	
	
	public boolean isWorkflow() {
		return this.workflow;
	}

	public void setWorkflow(boolean workflow) {
		this.workflow = workflow;
	}
	
	
	public Timestamp getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}
	
	
	public Timestamp getEndTime() {
		return this.endTime;
	}

	public void setEndTime(Timestamp endTime) {
		this.endTime = endTime;
	}
	
	
	public String getProcState() {
		return this.procState;
	}

	public void setProcState(String procState) {
		this.procState = procState;
	}
	
	
	public String getFlowKey() {
		return this.flowKey;
	}

	public void setFlowKey(String flowKey) {
		this.flowKey = flowKey;
	}
	
	
	public String getViewUrl() {
		return this.viewUrl;
	}

	public void setViewUrl(String viewUrl) {
		this.viewUrl = viewUrl;
	}
	
	
	/**
	 * Reads 0 on a bean that has never been given a version, because the field is a primitive int.
	 */
	public int getVersion() {
		return this.version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
	

	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		
		map.put("procId", getProcId());
		map.put("appNo", getAppNo());
		map.put("flowName", getFlowName());
		map.put("flowTitle", getFlowTitle());
		map.put("creator", getCreator());
		map.put("creatorDept", getCreatorDept());
		map.put("creatorCom", getCreatorCom());
		// The primitive boolean is autoboxed here, so this key always holds a Boolean and never
		// null. version below is boxed the same way into an Integer.
		map.put("workflow", isWorkflow());
		map.put("createTime", getCreateTime());
		map.put("endTime", getEndTime());
		map.put("procState", getProcState());
		map.put("flowKey", getFlowKey());
		map.put("viewUrl", getViewUrl());
		map.put("version", getVersion());
		
		// Added after the fields so the map also carries the inherited status under "_status".
		map.put("_status", new Integer(this.get_status()));
		
		// Extension properties are merged last, so any with a field's key win. For example, an
		// extension "procState" of "closed" replaces the field's value in the returned map.
		if(getExpandProps()!=null) {
			map.putAll(getExpandProps());
		}
		
		return map;
	}

	@Override
	public void copyFrom(Object obj) {
		// Both null and objects that are not WfProcinst fail this test, so they go to the base
		// class and leave these fields untouched.
		if (!(obj instanceof WfProcinst)) {
			super.copyFrom(obj);
			return;
		}
		
		WfProcinst bean = (WfProcinst)obj;
		setProcId(bean.getProcId());
		setAppNo(bean.getAppNo());
		setFlowName(bean.getFlowName());
		setFlowTitle(bean.getFlowTitle());
		setCreator(bean.getCreator());
		setCreatorDept(bean.getCreatorDept());
		setCreatorCom(bean.getCreatorCom());
		setWorkflow(bean.isWorkflow());
		setCreateTime(bean.getCreateTime());
		setEndTime(bean.getEndTime());
		setProcState(bean.getProcState());
		setFlowKey(bean.getFlowKey());
		setViewUrl(bean.getViewUrl());
		setVersion(bean.getVersion());

	}
	
	@Override
	public void transTo(Object obj) {
	// Only a WfProcinst target receives the fields below; any other target is left to the base
	// implementation.
	if (!(obj instanceof WfProcinst)) {
			super.transTo(obj);
			return;
		}
		
		WfProcinst bean = (WfProcinst)obj;
		bean.setProcId(getProcId());
		bean.setAppNo(getAppNo());
		bean.setFlowName(getFlowName());
		bean.setFlowTitle(getFlowTitle());
		bean.setCreator(getCreator());
		bean.setCreatorDept(getCreatorDept());
		bean.setCreatorCom(getCreatorCom());
		bean.setWorkflow(isWorkflow());
		bean.setCreateTime(getCreateTime());
		bean.setEndTime(getEndTime());
		bean.setProcState(getProcState());
		bean.setFlowKey(getFlowKey());
		bean.setViewUrl(getViewUrl());
		bean.setVersion(getVersion());

	}

	@Override
	public Class entityClass() {
		return ENTITY_CLASS;
	}

	@Override
	public IEntity createEntity() {
		WfProcinst bean = new WfProcinst();
		// The new entity always passes the instanceof check in transTo, so all fourteen fields are
		// set on it before it is returned.
		transTo(bean);
		return bean;
	}
	
	@Override
	public String toString() {
		return "WfProcinstViewBean[" 
										+ ",procId=" + this.procId 
										+ ",appNo=" + this.appNo 
										+ ",flowName=" + this.flowName 
										+ ",flowTitle=" + this.flowTitle 
										+ ",creator=" + this.creator 
										+ ",creatorDept=" + this.creatorDept 
										+ ",creatorCom=" + this.creatorCom 
										+ ",workflow=" + this.workflow 
										+ ",createTime=" + this.createTime 
										+ ",endTime=" + this.endTime 
										+ ",procState=" + this.procState 
										+ ",flowKey=" + this.flowKey 
										+ ",viewUrl=" + this.viewUrl 
										+ ",version=" + this.version 
											+ "]";
	}
	

}
