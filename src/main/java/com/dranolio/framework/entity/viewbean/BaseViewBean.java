/*
 * Supplies the state that every view bean here inherits, an int _status and an optional map of
 * extra properties, plus the generic conversions used when no entity-specific path applies.
 * mapValue reads properties by reflection, copyFrom turns any input into a Map before
 * ViewBeanUtils applies it, and transTo copies properties onto the target with Commons BeanUtils.
 * entityClass and createEntity return null here; the subclasses in this package override them.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.utils.common.PropertyUtils;
import com.dranolio.framework.utils.common.ViewBeanUtils;
import com.dranolio.framework.utils.exception.WrhException;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Transient;

import org.apache.commons.beanutils.BeanUtils;

public class BaseViewBean implements Serializable, IEntity, IViewBean {

	private int _status;

	/**
	 * 扩展属性
	 */
	private Map<String, Object> expandProps;

	public BaseViewBean() {
		_status = 0;
		expandProps = null;
	}

	/**
	 * Keeps the caller's map itself, not a copy, so later addExpandProperty and
	 * removeExpandProperty calls change that map too.
	 */
	public BaseViewBean(Map<String, Object> values) {
		_status = 0;
		expandProps = values;
	}

	/**
	 * Creates the map on first use; a repeated name replaces the earlier value.
	 */
	public void addExpandProperty(String propertyName, Object value) {
		if (expandProps == null) {
			expandProps = new HashMap<String, Object>();
		}
		expandProps.put(propertyName, value);
	}

	@Transient
	public int get_status() {
		return _status;
	}

	@Transient
	public Map<String, Object> getExpandProps() {
		return expandProps;
	}

	public void removeExpandProperty(String propertyName) {
		if (expandProps != null) {
			expandProps.remove(propertyName);
		}
	}

	public void set_status(int status) {
		_status = status;
	}

	public void setExpandProps(Map<String, Object> props) {
		expandProps = props;
	}

	public Map<String, Object> mapValue() {
		try {
			PropertyDescriptor properties[] = PropertyUtils.getPropertyDescriptors(getClass());
			Map<String, Object> map = new HashMap<String, Object>(properties.length + (expandProps == null ? 0 : expandProps.size()));
			for (int i = 0; i < properties.length; i++) {
				PropertyDescriptor prop = properties[i];
				// Skips getClass, the extra-property map itself (its entries are merged below
				// instead) and properties with no getter.
				if (!prop.getName().equals("class") && !prop.getName().equals("expandProps") && prop.getReadMethod() != null) {
					map.put(prop.getName(), PropertyUtils.getPropertyValue(this, prop));
				}
			}

			if (expandProps != null && !expandProps.isEmpty()) {
				// Merged after the reflected values, so an extra entry wins over a property of the
				// same name.
				map.putAll(expandProps);
			}
			return map;
		} catch (Exception e) {
			throw new WrhException(e);
		}
	}

	@Override
	public void copyFrom(Object object) {
		if (object instanceof IViewBean) {
			IViewBean viewbean = (IViewBean) object;
			// Another view bean is flattened to its map first, and that map takes the Map branch
			// on the recursive call.
			copyFrom(viewbean.mapValue());
		} else if (object instanceof Map) {
			ViewBeanUtils.setViewBeanValue(this, (Map) object);
		} else {
			// A failure is rethrown as WrhException; the bean may then be partly filled.
			try {
				Map map = PropertyUtils.describe(object);
				// Dropping the class entry keeps getClass's result out of the values applied to
				// this bean.
				map.remove("class");
				copyFrom(map);
			} catch (Exception e) {
				throw new WrhException(e);
			}
		}
	}

	@Override
	public void transTo(Object object) {
		try {
			// The destination comes first in BeanUtils.copyProperties. Errors are rethrown as
			// WrhException.
			BeanUtils.copyProperties(object, this);
		} catch (Exception e) {
			throw new WrhException(e);
		}
	}

	@Override
	public Class entityClass() {
		return null;
	}

	@Override
	public IEntity createEntity() {
		return null;
	}
}
