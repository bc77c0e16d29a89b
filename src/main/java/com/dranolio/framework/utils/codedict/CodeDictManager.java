/*
 * Builds and serves code tables. reload asks SysconfigService for all code rows and groups them by
 * code type. It then scans every view class from ComponentFactory for getters marked with
 * CodeDictType and makes a CodeDictSetter for each one whose type has rows. The static methods
 * reach the instance that Spring registers in afterPropertiesSet, so init and the lookups need
 * that callback to have run first. Before init, the lookups return null.
 */
package com.dranolio.framework.utils.codedict;

import com.dranolio.framework.ComponentFactory;
import com.dranolio.framework.annotations.CodeDictType;
import com.dranolio.framework.entity.viewbean.CodeDictViewBean;
import com.dranolio.framework.service.system.SysconfigService;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

@Component
public class CodeDictManager implements InitializingBean {

	private HashMap<String, List<CodeDictViewBean>> cache;

	private HashMap<Class, List<CodeDictSetter>> cacheCodeDefine;

	private static CodeDictManager manager;

	public CodeDictManager() {
		cache = new HashMap<>();
		cacheCodeDefine = new HashMap<>();
	}

	/**
	 * A null list gives the value back and a null value gives an empty string. Otherwise the first
	 * row whose code number equals the value supplies its name; e.g. with rows (1, Male), value 1
	 * gives Male and value 3 gives 3.
	 */
	public static String getCodeDictText(List<CodeDictViewBean> list, String value) {
		if (list == null) {
			return value;
		}
		if (value == null) {
			return "";
		}
		for (CodeDictViewBean code : list) {
			if (value.equals(code.getCodeNo())) {
				return code.getCodeName();
			}
		}
		return value;
	}

	public static String getCodeDictText(String dictName, String value) {
		return CodeDictManager.getCodeDictText(CodeDictManager.getCodeDict(dictName), value);
	}

    /**
	 * 獲取碼表
	 *
	 * @param dictName
	 * @return
	 */
	public static List<CodeDictViewBean> getCodeDict(String dictName) {
		// Returns null for an unknown name; the list returned is the one held in the cache, shared
		// with every caller.
		synchronized (manager) {
			return manager.cache.get(dictName);
		}
	}

    /**
	 * 獲取碼表設定資料
	 *
	 * @param clazz
	 * @return
	 */
	public static List<CodeDictSetter> getViewCodeSetter(Class clazz) {
		synchronized (manager) {
			return manager.cacheCodeDefine.get(clazz);
		}
	}
	
	/**
	 * 初始化碼表
	 */
	public static void init(){
		manager.reload();
	}

	/**
	 * Both maps are built outside the lock, then their contents replace the cache in one
	 * synchronized block, which the readers also take. A failure while building leaves the previous
	 * cache as it was.
	 */
	private void reload() {
		SysconfigService service = ComponentFactory.getBean(SysconfigService.class);

		HashMap<String, List<CodeDictViewBean>> mapCode = new HashMap<>();
		List<CodeDictViewBean> listCodeDict = service.getCacheCodeDict();
		for (CodeDictViewBean dict : listCodeDict) {
			// Rows keep the service's order inside each code type.
			if (!mapCode.containsKey(dict.getCodeType())) {
				mapCode.put(dict.getCodeType(), new ArrayList<>());
			}
			mapCode.get(dict.getCodeType()).add(dict);
		}

		HashMap<Class, List<CodeDictSetter>> mapCodeDefine = new  HashMap<>();
		Collection<Class> viewClasses = ComponentFactory.getViewClass().values();
		for (Class cla : viewClasses) {
			List<CodeDictSetter> listCodeSetter = new ArrayList<>();
			PropertyDescriptor[] props = PropertyUtils.getPropertyDescriptors(cla);
			for (PropertyDescriptor prop : props) {
					CodeDictType ann = prop.getReadMethod().getAnnotation(CodeDictType.class);
					if (ann == null) {
						continue;
					}

					// Properties whose code type has no rows get no setter, and classes left with
					// none are not put in the map, so getViewCodeSetter returns null for them.
					List<CodeDictViewBean> code = mapCode.get(ann.value());
					if (code != null) {
						// The expand name is the property name plus Mc, e.g. sex becomes sexMc.
						listCodeSetter.add(new CodeDictSetter(code, prop.getName(), prop.getReadMethod(), prop.getName() + "Mc"));
					}
			}
			if (!listCodeSetter.isEmpty()) {
				mapCodeDefine.put(cla, listCodeSetter);
			}
		}

		synchronized (this) {
			cache.clear();
			cacheCodeDefine.clear();
			cache.putAll(mapCode);
			cacheCodeDefine.putAll(mapCodeDefine);
		}
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		// Registers this bean for the static methods, which all synchronize on it.
		CodeDictManager.manager = this;
	}
}
