/*
 * Gives static access to the Spring bean factory, plus two class registries built once that
 * factory is set. After injection, afterPropertiesSet scans the beans annotated with WrhBean and
 * maps each bean name to its class. For each IViewBean it creates a scratch instance through the
 * no-argument constructor and maps that instance's entity class to the view class, and it then
 * adds fixed type aliases. The static lookups read these maps, so they are usable only after
 * Spring has called setBeanFactory and afterPropertiesSet on this component.
 */
package com.dranolio.framework;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IViewBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.stereotype.Component;

@Component("ComponentFactory")
public class ComponentFactory implements BeanFactoryAware, InitializingBean {

	/**
	 * The cast throws ClassCastException if Spring supplies a factory of another type.
	 */
	private static DefaultListableBeanFactory factory;
	private static HashMap<String, Class> mapNamedClass = new HashMap<String, Class>();
	private static HashMap<Class, Class> mapViewClass = new HashMap<Class, Class>();

	@Override
	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		factory = (DefaultListableBeanFactory) beanFactory;
	}

	public static Collection<Class> getAllNamedClass() {
		return mapNamedClass.values();
	}

	public static <T> T getBean(Class<T> cla) {
		return factory.getBean(cla);
	}

	public static Object getBean(String name) {
		if (factory.containsBean(name)) {
			return factory.getBean(name);
		}
		return null;
	}

	public static Map<Class, Class> getViewClass() {
		return mapViewClass;
	}

	public static Class getViewBeanClass(Class cla) {
		return mapViewClass.get(cla);
	}

	public static Class getEntityBeanClass(Class cla) {
		// Reverse lookup by linear scan; if several entities map to the same view class, HashMap
		// order decides which one is returned.
		for (Map.Entry<Class, Class> en : mapViewClass.entrySet()) {
			if (en.getValue().equals(cla)) {
				return en.getKey();
			}
		}
		return null;
	}

	/**
	 * Aliases and bean names are checked first, then fully qualified names: "Integer" gives
	 * Integer.class, while "java.util.UUID" goes through Class.forName. An unknown name prints a
	 * stack trace and returns null.
	 */
	public static Class getClass(String name) {
		Class cla = null;
		if (mapNamedClass.containsKey(name)) {
			cla = mapNamedClass.get(name);
		} else {
			try {
				cla = Class.forName(name);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}
		return cla;
	}

	public void afterPropertiesSet() throws Exception {
		// 初始化类型Map结构
		for (Map.Entry<String, Object> en : factory
				.getBeansWithAnnotation(WrhBean.class).entrySet()) {

			Class cla = en.getValue().getClass();
			mapNamedClass.put(en.getKey(), cla);

			if (IViewBean.class.isAssignableFrom(cla)) {

				try {
					// A view class that cannot be constructed only loses its entity mapping; its
					// name mapping is kept.
					IViewBean vb = (IViewBean) cla.newInstance();
					mapViewClass.put(vb.entityClass(), cla);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// These aliases are added after the scan, so they overwrite any WrhBean registered under
		// the same bean name, such as "String".
		mapNamedClass.put("Boolean", Boolean.class);
		mapNamedClass.put("Integer", Integer.class);
		mapNamedClass.put("Long", Long.class);
		mapNamedClass.put("Float", Float.class);
		mapNamedClass.put("Double", Double.class);
		mapNamedClass.put("String", String.class);
		mapNamedClass.put("Date", java.sql.Date.class);
		mapNamedClass.put("Timestamp", java.sql.Timestamp.class);
		mapNamedClass.put("Object", Object.class);
		// "Array" maps to the List interface, not to an array type.
		mapNamedClass.put("Array", List.class);

	}

}
