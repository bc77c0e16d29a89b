package com.dranolio.framework.api.interfaces.property;

import java.lang.reflect.Method;

/**
 * 属性赋值接口
 */
public interface IPropertySetter {

    /**
     * 取得属性的赋值函数
     *
     * @return Method
     */
    Method getMethod();

    /**
     * 取得的方法名称
     *
     * @return String
     */
    String getMethodName();

    /**
     * 设置属性的值
     */
    void setValue(Object obj, Object value);
}
