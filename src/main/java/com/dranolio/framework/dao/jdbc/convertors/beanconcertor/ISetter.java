package com.dranolio.framework.dao.jdbc.convertors.beanconcertor;

/**
 * 设置对象属性对象
 */
public interface ISetter {
    /**
     * 设置对象的属性（或扩展属性）值
     * @param bean 需要赋值的对象
     * @param value 值
     */
    public void setValue(Object bean, Object value);
}
