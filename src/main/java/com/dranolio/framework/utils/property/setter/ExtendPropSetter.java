/*
 * Writes a value into a view bean's extended properties under a fixed name instead of calling a
 * setter. It therefore has no Method and reports the property name as its method name.
 */
package com.dranolio.framework.utils.property.setter;

import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.api.interfaces.property.IPropertySetter;

import java.lang.reflect.Method;

/**
 * 
 * 扩展属性设置类
 * 
 *
 */
public class ExtendPropSetter implements IPropertySetter {

    private String propName;

    public ExtendPropSetter(String propName) {
        super();
        this.propName = propName;
    }

    public Class getReturnType() {
        return Object.class;
    }

    @Override
    public String getMethodName() {
        return this.propName;
    }

    @Override
    public Method getMethod() {
        return null;
    }

    /**
     * The bean must implement IViewBean, or the cast throws ClassCastException.
     */
    @Override
    public void setValue(Object bean, Object value) {
        ((IViewBean) bean).addExpandProperty(this.propName, value);
    }
}
