/*
 * Reads a named entry from a view bean's extended property map instead of calling a getter. For
 * that reason it reports Object as its type, the property name as its method name, and no Method.
 */
package com.dranolio.framework.utils.property.reader;

import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.api.interfaces.property.IPropertyReader;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * 
 * 扩展属性获取类
 * 
 *
 */
public class ExtendPropReader implements IPropertyReader {

    private String propName;

    public ExtendPropReader(String propName) {
        super();
        this.propName = propName;
    }

    public Object getValue(Object obj) {
        // The bean must implement IViewBean, or the cast throws ClassCastException; a missing map
        // or a missing key yields null.
        Map map = ((IViewBean) obj).getExpandProps();
        if (map != null) {
            return map.get(this.propName);
        } else {
            return null;
        }
    }

    @Override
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
}
