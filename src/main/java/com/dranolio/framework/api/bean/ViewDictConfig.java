/*
 * Maps view-bean property names to code dictionary lists and then fills beans with translated
 * text. addCodeProperty registers a list either directly or by looking one up through its
 * dictionary type. initCodeDict reads each registered property from the bean and stores the
 * dictionary text as an expand property under the same name.
 */
package com.dranolio.framework.api.bean;

import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.entity.viewbean.CodeDictViewBean;
import com.dranolio.framework.utils.codedict.CodeDictManager;
import com.dranolio.framework.utils.codedict.CodeDictSetter;
import com.dranolio.framework.utils.common.ViewBeanUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 界面字典配置
 * 给界面实体Bean赋予需要翻译值字段配置表。再指定界面实体Bean使用。
 * 
 *
 */
public class ViewDictConfig {
	
	/**
	 * Keyed by property name; registering the same name again replaces its list.
	 */
	private Map<String,List<CodeDictViewBean>> codes = new HashMap<String,List<CodeDictViewBean>>();
	
	/**
	 * @param propertyName 界面实体Bean上的字段名字
	 * @param codeType CodeDict的类型名
	 */
	public void addCodeProperty(String propertyName, String codeType) {
		
		List<CodeDictViewBean> listCodes = CodeDictManager.getCodeDict(codeType);

		// A type with no dictionary returns null and is ignored, so any earlier list for that
		// property stays.
		if (listCodes!=null) {
			codes.put(propertyName, listCodes);
		}
	}
	
	public void addCodeProperty(String propertyName, List<CodeDictViewBean> list) {
		
		if (list!=null) {
			codes.put(propertyName, list);
		}
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked", "unused" })
	public <T extends IViewBean> T initCodeDict(T entity){
		
		for (Map.Entry<String, List<CodeDictViewBean>> en: codes.entrySet()){
			Object value = ViewBeanUtils.getViewBeanValue(entity,en.getKey());
			// Null values are skipped; other values are matched by toString, so an Integer 1 is
			// looked up as "1".
			if (value!=null) {
				entity.addExpandProperty(en.getKey(), CodeDictManager.getCodeDictText(en.getValue(),value.toString()));
			}
		}
		
		return entity;
	}
	
	public <T extends IViewBean> List<T> initCodeDictList(List<T> list) {
		// A null or empty list is returned unchanged.
		if (list==null||list.isEmpty()) {
			return list;
		}
		list.get(0).getClass();
		for (T en : list) {
			// Each entity is modified in place, and the same list object is returned.
			initCodeDict(en);
		}
		
		return list;
	}
	@SuppressWarnings("unused")
	private CodeDictSetter[] getCodeDictSetter(Class clazz) {
		
		return null;
	}
	

	private String getCodeName(List<CodeDictViewBean> listCode,String codeNo) {
		
		return CodeDictManager.getCodeDictText(listCode, codeNo);
		
	}
}
