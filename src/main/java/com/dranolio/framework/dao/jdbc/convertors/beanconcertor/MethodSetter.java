/*
 * Writes a value to a bean by reflectively invoking a stored setter method; BeanResultSetConvertor
 * uses it for columns matched to a writable property.
 */
package com.dranolio.framework.dao.jdbc.convertors.beanconcertor;

import com.dranolio.framework.utils.exception.WrhException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 属性Setter：对于有Setter的属性值，直接调用Setter
 */
public class MethodSetter implements ISetter{

    private Method method;

    public MethodSetter(Method method) {
        this.method = method;
    }

    public void setValue(Object target, Object value) {
        // A null method makes this a silent no-op.
        if (method == null) {
            return;
        }

        try {
            method.invoke(target, value);
        } catch (IllegalArgumentException e) {
            // Reflection failures are rethrown as unchecked WrhException carrying the method name
            // and the cause's text.
            throw new WrhException(method.getName() + "执行错误" + e);
        } catch (IllegalAccessException e) {
            throw new WrhException(method.getName() + "执行错误" + e);
        } catch (InvocationTargetException e) {
            throw new WrhException(method.getName() + "执行错误" + e);
        }
    }
}
