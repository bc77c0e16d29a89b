/*
 * Holds the fields of a WrhWfProcdefPerm entity as a view bean and moves them between the entity,
 * this bean and a map. copyFrom reads the entity's six fields and transTo writes them back.
 * createEntity makes a new entity through transTo, and mapValue returns the fields by name plus
 * _status and any expand props. The entity constructor runs copyFrom, so a bean made from an
 * entity starts with its values. Two getters carry CodeDictType dictionary names; inside this
 * class the raw String codes are what get stored, mapped and copied.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.CodeDictType;
import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.WrhWfProcdefPerm;

import java.util.HashMap;
import java.util.Map;

/**
 * WrhWfProcdefPermViewBean，对应实体类为com.wrh.framework.entity.WrhWfProcdefPerm
 */
@WrhBean("WrhWfProcdefPermViewBean")
public class WrhWfProcdefPermViewBean extends BaseViewBean{

	private static final Class<WrhWfProcdefPerm> ENTITY_CLASS = WrhWfProcdefPerm.class;
	
	public WrhWfProcdefPermViewBean(){
	}
	/**
	 * With a null entity the instanceof test in copyFrom fails, so the superclass copyFrom runs
	 * and the six fields stay null.
	 */
	public WrhWfProcdefPermViewBean(WrhWfProcdefPerm entity){
		this();
		copyFrom(entity);
	}
	
    private String defId; // 关联对应actDs
    private String procKey; // 配置的流程KEY
    private String procPermType; // key类型s
    private String actType; // 流程角色类型
    private String actAttr; // 如果为user就为id，如果为scale为scale-id，如果为office就为office-id
    private String comNo; // 隶属公司

    public String getDefId(){
    	return defId;
    }
    public void setDefId(String defId){    
    	this.defId = defId;
    }
    
    public String getProcKey(){
    	return procKey;
    }
    public void setProcKey(String procKey){    
    	this.procKey = procKey;
    }
    
    /**
     * The annotation only tags this getter with the "proc_perm_type" dictionary name; the getter
     * itself returns the stored code unchanged.
     */
    @CodeDictType("proc_perm_type")
    public String getProcPermType(){
    	return procPermType;
    }
    public void setProcPermType(String procPermType){    
    	this.procPermType = procPermType;
    }
    
    /**
     * Tagged with the "act_type" dictionary name; the method still returns the raw stored code.
     */
    @CodeDictType("act_type")
    public String getActType(){
    	return actType;
    }
    public void setActType(String actType){    
    	this.actType = actType;
    }
    
    public String getActAttr(){
    	return actAttr;
    }
    public void setActAttr(String actAttr){    
    	this.actAttr = actAttr;
    }
    
    public String getComNo(){
    	return comNo;
    }
    public void setComNo(String comNo){    
    	this.comNo = comNo;
    }
    
    @Override
    public Map<String,Object> mapValue(){
        Map<String,Object> map = new HashMap<String, Object>();
		map.put("defId",getDefId());//关联对应actDs
		map.put("procKey",getProcKey());//配置的流程KEY
		map.put("procPermType",getProcPermType());//key类型s
		map.put("actType",getActType());//流程角色类型
		map.put("actAttr",getActAttr());//如果为user就为id，如果为scale为scale-id，如果为office就为office-id
		map.put("comNo",getComNo());//隶属公司
		map.put("_status",new Integer(get_status()));//状态信息
		// Expand props are merged after the fields, so one named "actType" would replace the code
		// put above.
		if(this.getExpandProps()!=null)map.putAll(this.getExpandProps());
		return map;
	}
	
    /**
     * Any object that is not a WrhWfProcdefPerm, null included, goes to the superclass copyFrom. A
     * WrhWfProcdefPerm overwrites all six fields, nulls included.
     */
    @Override
	public void copyFrom(Object obj){
		if(! (obj instanceof WrhWfProcdefPerm)){
			super.copyFrom(obj);
		}else{
			WrhWfProcdefPerm bean = (WrhWfProcdefPerm)obj;
			this.setDefId(bean.getDefId());//关联对应actDs
			this.setProcKey(bean.getProcKey());//配置的流程KEY
			this.setProcPermType(bean.getProcPermType());//key类型s
			this.setActType(bean.getActType());//流程角色类型
			this.setActAttr(bean.getActAttr());//如果为user就为id，如果为scale为scale-id，如果为office就为office-id
			this.setComNo(bean.getComNo());//隶属公司
		}
	}

    /**
     * Works in the opposite direction to copyFrom: a WrhWfProcdefPerm target gets all six fields,
     * and anything else goes to the superclass transTo.
     */
    @Override
	public void transTo(Object obj){
		if(! (obj instanceof WrhWfProcdefPerm)){
			super.transTo(obj);
		}else{
			WrhWfProcdefPerm bean = (WrhWfProcdefPerm)obj;
			bean.setDefId(this.getDefId());//关联对应actDs
			bean.setProcKey(this.getProcKey());//配置的流程KEY
			bean.setProcPermType(this.getProcPermType());//key类型s
			bean.setActType(this.getActType());//流程角色类型
			bean.setActAttr(this.getActAttr());//如果为user就为id，如果为scale为scale-id，如果为office就为office-id
			bean.setComNo(this.getComNo());//隶属公司
		}
	}

	@Override
	public Class entityClass() {
		return ENTITY_CLASS;
	}

	/**
	 * The entity is built with its no-arg constructor and filled by transTo, so it carries exactly
	 * this bean's six values, nulls included.
	 */
	@Override
	public IEntity createEntity() {
		WrhWfProcdefPerm bean = new WrhWfProcdefPerm();
		this.transTo(bean);
		return bean;
	}
    
    
    /**
     * Null fields print as "null": with defId "D1" and procKey null, the text begins
     * "WrhWfProcdefPermViewBean[,defId=D1,procKey=null".
     */
    @Override
    public String toString(){
    	return new StringBuilder("WrhWfProcdefPermViewBean[").append(","+"defId"+"="+defId)
        .append(","+"procKey"+"="+procKey)
        .append(","+"procPermType"+"="+procPermType)
        .append(","+"actType"+"="+actType)
        .append(","+"actAttr"+"="+actAttr)
        .append(","+"comNo"+"="+comNo)
        .append(']').toString();
    }
    
}
