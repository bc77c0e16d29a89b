/*
 * Carries a process definition's id, key and name between the ActReProcdef entity and the view
 * layer. copyFrom pulls the three values from an entity, transTo pushes them into one, and
 * createEntity builds a fresh entity through transTo. mapValue flattens the bean, the base class's
 * status and any expanded properties into one map. Any argument that is not an ActReProcdef is
 * passed on to the BaseViewBean versions of copyFrom and transTo.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.ActReProcdef;

import java.util.HashMap;
import java.util.Map;

/**
 * 流程定义 [ java bean ]，对应实体类为com.dranolio.framework.entity.ActReProcdef
 */
@WrhBean("ActReProcdefViewBean")
public class ActReProcdefViewBean extends BaseViewBean {

	private static final Class<ActReProcdef> ENTITY_CLASS = ActReProcdef.class;

	/**
	 * 流程定义ID
	 */
	private String id;
	/**
	 * 流程定义KEY
	 */
	private String key;
	/**
	 * 流程定义名称
	 */
	private String name;

	public ActReProcdefViewBean() {
	}

	/**
	 * create view bean according entity.
	 *
	 * @param entity
	 */
	public ActReProcdefViewBean(ActReProcdef entity) {
		this();
		// The entity goes through copyFrom. A null entity fails the instanceof test there and ends
		// up in the base class's copyFrom.
		copyFrom(entity);
	}

	/**
	 * 流程定义ID
	 */
	public String getId() {
		return id;
	}

	/**
	 * 流程定义ID
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 流程定义KEY
	 */
	public String getKey() {
		return key;
	}

	/**
	 * 流程定义KEY
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * 流程定义名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 流程定义名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", getId());
		map.put("key", getKey());
		map.put("name", getName());
		map.put("_status", Integer.valueOf(get_status()));
		if (getExpandProps() != null) {
			// Expanded properties are added last, so one named "id", "key", "name" or "_status"
			// replaces the value stored above.
			map.putAll(getExpandProps());
		}
		return map;
	}

	@Override
	public void copyFrom(Object obj) {
		if (!(obj instanceof ActReProcdef)) {
			super.copyFrom(obj);
			return;
		}
		ActReProcdef bean = (ActReProcdef) obj;
		setId(bean.getId());
		setKey(bean.getKey());
		setName(bean.getName());
	}

	@Override
	public void transTo(Object obj) {
		if (!(obj instanceof ActReProcdef)) {
			super.transTo(obj);
			return;
		}
		ActReProcdef bean = (ActReProcdef) obj;
		bean.setId(getId());
		bean.setKey(getKey());
		bean.setName(getName());
	}

	@Override
	public Class entityClass() {
		return ENTITY_CLASS;
	}

	@Override
	public IEntity createEntity() {
		ActReProcdef bean = new ActReProcdef();
		// The new entity receives only id, key and name. Every other property keeps its
		// constructor default.
		transTo(bean);
		return bean;
	}

	@Override
	public String toString() {
		return new StringBuilder()
			.append("ActReProcdefViewBean[")
			.append(",id=").append(id)
			.append(",key=").append(key)
			.append(",name=").append(name)
			.append(']')
			.toString();
	}
}
