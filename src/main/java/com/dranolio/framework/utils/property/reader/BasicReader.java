/*
 * Reads a bean property by reflectively invoking a held no-argument Method. It exposes that
 * method, its name and its return type to callers of the property reader interface.
 */
package com.dranolio.framework.utils.property.reader;

import com.dranolio.framework.api.interfaces.property.IPropertyReader;
import com.dranolio.framework.utils.exception.WrhException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BasicReader implements IPropertyReader {
    private final transient Method method;

    public BasicReader(Method method) {
        super();
        this.method = method;
    }

    public Object getValue(Object bean) {
        // Argument, access and invocation failures are each rethrown wrapped in WrhException, so
        // callers handle a single unchecked exception type.
        try {
            // 执行方法，并返回结果
            return method.invoke(bean);
        } catch (IllegalArgumentException e) {
            throw new WrhException(e);
        } catch (IllegalAccessException e) {
            throw new WrhException(e);
        } catch (InvocationTargetException e) {
            throw new WrhException(e);
        }
    }

    public Class getReturnType() {
        return this.method.getReturnType();
    }

    @Override
    public Method getMethod() {
        return this.method;
    }

    @Override
    public String getMethodName() {
        return this.method.getName();
    }
}
