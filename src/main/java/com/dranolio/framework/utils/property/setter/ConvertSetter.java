/*
 * Converts an incoming value to the setter's declared type, using the commons-beanutils converter
 * registered for that type, and then sets it through the reflective setter.
 */
package com.dranolio.framework.utils.property.setter;

import java.lang.reflect.Method;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;

/**
 * 
 * 对不同类型的参数具备转换设置功能
 * 
 *
 */
public class ConvertSetter extends BasicSetter {
    private Converter converter;

    public ConvertSetter(Method method, Class type) {
        super(method, type);
        this.converter = ConvertUtils.lookup(type);
    }

    public void setValue(Object bean, Object value) {
        // An empty string skips conversion and sets null, so "" given to an Integer property
        // stores null instead of being converted.
        if (value != null && (value instanceof String)) {
            if (((String) value).length() == 0) {
                super.setValue(bean, null);
                return;
            }
        }
        Object convertValue = converter.convert(this.getType(), value);
        super.setValue(bean, convertValue);
    }
}
