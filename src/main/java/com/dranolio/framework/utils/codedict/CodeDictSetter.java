/*
 * Links one code table to one annotated view-bean property. initCodeMc reads the property through
 * its getter, translates the value with CodeDictManager.getCodeDictText and stores the name as an
 * expand property under extendName.
 */
package com.dranolio.framework.utils.codedict;

import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.entity.viewbean.CodeDictViewBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class CodeDictSetter {
	private List<CodeDictViewBean> code;

	private String propertyName;

	private Method readMethod;

	private String extendName;

	public CodeDictSetter(List<CodeDictViewBean> code,String propertyName,Method readMethod,String extendName){
		this.code=code;
		this.propertyName=propertyName;
		this.readMethod=readMethod;
		this.extendName=extendName;
	}

	public String getPropertyName(){
		return this.propertyName;
	}


	public void initCodeMc(IViewBean bean){
		try {
			Object obj=readMethod.invoke(bean);
			// A null property value stores an empty name; a reflection failure is printed and
			// nothing is stored.
			String codeName=obj==null?"":CodeDictManager.getCodeDictText(this.code,obj.toString());
			bean.addExpandProperty(extendName, codeName);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
}
