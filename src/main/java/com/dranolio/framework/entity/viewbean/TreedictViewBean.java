package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.Treedict;

import java.util.HashMap;
import java.util.Map;

/** <p>
 * 树形字典 [ java bean ]
 * </p> 
 */
@WrhBean("TreedictViewBean")
public class TreedictViewBean extends BaseViewBean {
	
	/**
	 * Class 
	 */
	private final static Class<Treedict> ENTITY_CLASS = Treedict.class;
	
	/*  Variable Define */
	private Integer dictId;
	private String codename;
	private String codetype;
	private Integer seq;
	private String treeUrl;
	/**
	 * Nullable Integer. A null passes through mapValue, copyFrom and transTo unchanged and is
	 * never turned into 0.
	 */
	private Integer parentId;
	
	/** 
	 * Constructor
	 */
	public TreedictViewBean() {
		
	}
	
	/** 
	 * Constructor
	 * @param entity Treedict 业务实体
	 */
	public TreedictViewBean(Treedict entity) {
		// A null entity fails the instanceof test in copyFrom and is handed to
		// BaseViewBean.copyFrom.
		this();
		copyFrom(entity);
	}

	/** 
	 * 获取 Method for 'TreedictViewBean.dictId'
	 * @return Integer
	 */
	public Integer getDictId() {
		return dictId;
	}
	/** 
	 * 设置 Method for 'TreedictViewBean.dictId'
	 * @param dictId Integer
	 */
	public void setDictId(Integer dictId) {
		this.dictId = dictId;
	}
	
	/** 
	 * 获取 Method for 'TreedictViewBean.codename'
	 * @return String
	 */
	public String getCodename() {
		return codename;
	}
	/** 
	 * 设置 Method for 'TreedictViewBean.codename'
	 * @param codename String
	 */
	public void setCodename(String codename) {
		this.codename = codename;
	}
	
	/** 
	 * 获取 Method for 'TreedictViewBean.codetype'
	 * @return String
	 */
	public String getCodetype() {
		return codetype;
	}
	/** 
	 * 设置 Method for 'TreedictViewBean.codetype'
	 * @param codetype String
	 */
	public void setCodetype(String codetype) {
		this.codetype = codetype;
	}
	
	/** 
	 * 获取 Method for 'TreedictViewBean.seq'
	 * @return Integer
	 */
	public Integer getSeq() {
		return seq;
	}
	/** 
	 * 设置 Method for 'TreedictViewBean.seq'
	 * @param seq Integer
	 */
	public void setSeq(Integer seq) {
		this.seq = seq;
	}
	
	/** 
	 * 获取 Method for 'TreedictViewBean.treeUrl'
	 * @return String
	 */
	public String getTreeUrl() {
		return treeUrl;
	}
	/** 
	 * 设置 Method for 'TreedictViewBean.treeUrl'
	 * @param treeUrl String
	 */
	public void setTreeUrl(String treeUrl) {
		this.treeUrl = treeUrl;
	}
	
	/** 
	 * 获取 Method for 'TreedictViewBean.parentId'
	 * @return Integer
	 */
	public Integer getParentId() {
		return parentId;
	}
	/** 
	 * 设置 Method for 'TreedictViewBean.parentId'
	 * @param parentId Integer
	 */
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
	
	/**
	 * Each call returns a new HashMap. Null fields such as a missing parentId stay as null
	 * entries.
	 */
	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("dictId", getDictId());
		map.put("codename", getCodename());
		map.put("codetype", getCodetype());
		map.put("seq", getSeq());
		map.put("treeUrl", getTreeUrl());
		map.put("parentId", getParentId());
		// _status is boxed so it fits the Object-valued map.
		map.put("_status", new Integer(get_status()));
		// Extended properties are merged last, so an entry named "parentId" or "seq" would replace
		// the field value.
		if(getExpandProps() != null) {
			map.putAll(getExpandProps());
		}
		return map;
	}
	
	/**
	 * Only a Treedict is copied field by field. Other objects and null go to the base class.
	 */
	@Override
    public void copyFrom(Object obj) {
		if(!(obj instanceof Treedict)) {
			super.copyFrom(obj);
			return;
		}
		Treedict bean = (Treedict)obj;
		this.setDictId(bean.getDictId());
		this.setCodename(bean.getCodename());
		this.setCodetype(bean.getCodetype());
		this.setSeq(bean.getSeq());
		this.setTreeUrl(bean.getTreeUrl());
		this.setParentId(bean.getParentId());
	}
	
	/**
	 * Writes all six fields into the Treedict, and nulls overwrite its values. Other targets go to
	 * the base class.
	 */
	@Override
    public void transTo(Object obj) {
		if(!(obj instanceof Treedict)) {
			super.transTo(obj);
			return;
		}
		Treedict bean = (Treedict)obj;
		bean.setDictId(this.getDictId());
		bean.setCodename(this.getCodename());
		bean.setCodetype(this.getCodetype());
		bean.setSeq(this.getSeq());
		bean.setTreeUrl(this.getTreeUrl());
		bean.setParentId(this.getParentId());
	}	
	
	/**
	 * Get viewBean related entity Class
	 * @return {@link Class}
	 */
	@Override
    public Class entityClass() {
		return ENTITY_CLASS;
	}
	
	/**
	 * The new entity gets only the six fields, not _status or extended properties.
	 */
	@Override
    public IEntity createEntity() {
		Treedict bean = new Treedict();
		transTo(bean);
		return bean;
	}

	@Override
    public String toString() {
		StringBuilder retValue = new StringBuilder();
		retValue.append("TreedictViewBean[")
		.append(",dictId=").append(dictId)
		.append(",codename=").append(codename)
		.append(",codetype=").append(codetype)
		.append(",seq=").append(seq)
		.append(",treeUrl=").append(treeUrl)
		.append(",parentId=").append(parentId).append(']');
		return retValue.toString();
	}
}
