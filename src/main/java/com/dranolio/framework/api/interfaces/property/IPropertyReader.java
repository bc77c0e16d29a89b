package com.dranolio.framework.api.interfaces.property;

import java.lang.reflect.Method;

/**
 * 属性取值接口
 */
public interface IPropertyReader {

    /**
     * 取得属性的get函数
     *
     * @return Method
     */
    Method getMethod();

    /**
     * 取得属性的返回类型
     *
     * @return Class
     */
    Class getReturnType();

    /**
     * 取得的方法名称
     *
     * @return String
     */
    String getMethodName();

    /**
     * 取得属性的值
     *
     * @return Object
     */
    Object getValue(Object obj);
}
