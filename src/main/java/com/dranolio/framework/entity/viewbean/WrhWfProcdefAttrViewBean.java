/*
 * Holds the fields of a WrhWfProcdefAttr entity as a view bean and moves them between the entity,
 * this bean and a map. copyFrom and transTo copy the four fields in opposite directions.
 * createEntity makes a new entity and fills it through transTo. mapValue flattens the fields for
 * output, adding _status and any expand props.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.WrhWfProcdefAttr;

import java.util.HashMap;
import java.util.Map;

/**
 * WrhWfProcdefAttrViewBean，对应实体类为com.wrh.framework.entity.WrhWfProcdefAttr
 */
@WrhBean("WrhWfProcdefAttrViewBean")
public class WrhWfProcdefAttrViewBean extends BaseViewBean{

	private static final Class<WrhWfProcdefAttr> ENTITY_CLASS = WrhWfProcdefAttr.class;
	
	public WrhWfProcdefAttrViewBean(){
	}
	/**
	 * A null entity fails the instanceof test in copyFrom and goes to the superclass copyFrom,
	 * leaving the fields unset.
	 */
	public WrhWfProcdefAttrViewBean(WrhWfProcdefAttr entity){
		this();
		copyFrom(entity);
	}
	
    private String procKey; // 流程标识
    private String mgrUser; // 管理员
    private String comNo; // 隶属公司编号
    /**
     * A primitive int, so it is 0 until set, never null, and transTo writes that 0 into the entity
     * when nothing has set it.
     */
    private int version; // 乐观锁版本

    public String getProcKey(){
    	return procKey;
    }
    public void setProcKey(String procKey){    
    	this.procKey = procKey;
    }
    
    public String getMgrUser(){
    	return mgrUser;
    }
    public void setMgrUser(String mgrUser){    
    	this.mgrUser = mgrUser;
    }
    
    public String getComNo(){
    	return comNo;
    }
    public void setComNo(String comNo){    
    	this.comNo = comNo;
    }
    
    public int getVersion(){
    	return version;
    }
    public void setVersion(int version){    
    	this.version = version;
    }
    
    @Override
    public Map<String,Object> mapValue(){
        Map<String,Object> map = new HashMap<String, Object>();
		map.put("procKey",getProcKey());//流程标识
		map.put("mgrUser",getMgrUser());//管理员
		map.put("comNo",getComNo());//隶属公司编号
		// The int is autoboxed to Integer here, so this key always has a number, unlike the String
		// keys, which may hold null.
		map.put("version",getVersion());//乐观锁版本
		map.put("_status",new Integer(get_status()));//状态信息
		// Merged last, so an expand prop called "version" replaces the value put above.
		if(this.getExpandProps()!=null)map.putAll(this.getExpandProps());
		return map;
	}
	
    /**
     * Non-matching types, null included, go to the superclass copyFrom; a WrhWfProcdefAttr
     * overwrites all four fields.
     */
    @Override
	public void copyFrom(Object obj){
		if(! (obj instanceof WrhWfProcdefAttr)){
			super.copyFrom(obj);
		}else{
			WrhWfProcdefAttr bean = (WrhWfProcdefAttr)obj;
			this.setProcKey(bean.getProcKey());//流程标识
			this.setMgrUser(bean.getMgrUser());//管理员
			this.setComNo(bean.getComNo());//隶属公司编号
			this.setVersion(bean.getVersion());//乐观锁版本
		}
	}

    @Override
	public void transTo(Object obj){
		if(! (obj instanceof WrhWfProcdefAttr)){
			super.transTo(obj);
		}else{
			WrhWfProcdefAttr bean = (WrhWfProcdefAttr)obj;
			bean.setProcKey(this.getProcKey());//流程标识
			bean.setMgrUser(this.getMgrUser());//管理员
			bean.setComNo(this.getComNo());//隶属公司编号
			bean.setVersion(this.getVersion());//乐观锁版本
		}
	}

	@Override
	public Class entityClass() {
		return ENTITY_CLASS;
	}

	@Override
	public IEntity createEntity() {
		WrhWfProcdefAttr bean = new WrhWfProcdefAttr();
		this.transTo(bean);
		return bean;
	}
    
    
    @Override
    public String toString(){
    	return new StringBuilder("WrhWfProcdefAttrViewBean[").append(","+"procKey"+"="+procKey)
        .append(","+"mgrUser"+"="+mgrUser)
        .append(","+"comNo"+"="+comNo)
        .append(","+"version"+"="+version)
        .append(']').toString();
    }
    
}
