/*
 * Sets a bean property by reflectively invoking a held setter Method with one value. The declared
 * type is kept so that subclasses can convert values before the call.
 */
package com.dranolio.framework.utils.property.setter;

import com.dranolio.framework.api.interfaces.property.IPropertySetter;
import com.dranolio.framework.utils.exception.WrhException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 
 * 执行属性的设置
 * 
 *
 */
public class BasicSetter implements IPropertySetter {
    private final Method method;
    private final Class type;

    public BasicSetter(Method method, Class type) {
        super();
        this.method = method;
        this.type = type;
    }

    /**
     * This is the target type given at construction; ConvertSetter converts incoming values to it.
     */
    public Class getType() {
        return type;
    }

    @Override
    public Method getMethod() {
        return this.method;
    }

    @Override
    public String getMethodName() {
        return this.method.getName();
    }

    @Override
    public void setValue(Object bean, Object value) {
        // The value is passed unchanged. Argument, access and invocation failures are each
        // rethrown wrapped in WrhException.
        try {
            method.invoke(bean, value);
        } catch (IllegalArgumentException e) {
            throw new WrhException(e);
        } catch (IllegalAccessException e) {
            throw new WrhException(e);
        } catch (InvocationTargetException e) {
            throw new WrhException(e);
        }
    }
}
