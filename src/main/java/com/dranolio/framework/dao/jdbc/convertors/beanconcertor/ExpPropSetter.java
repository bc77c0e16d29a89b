/*
 * Stores a column value on the bean as a named expanded property through
 * IViewBean.addExpandProperty; the bean must implement IViewBean or the cast fails.
 */
package com.dranolio.framework.dao.jdbc.convertors.beanconcertor;

import com.dranolio.framework.api.interfaces.IViewBean;

/**
 * 扩展属性Setter：对于无Setter的属性值，设置为扩展属性
 */
public class ExpPropSetter implements ISetter {

    private String fieldName;

    public ExpPropSetter(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setValue(Object bean, Object value) {
        ((IViewBean) bean).addExpandProperty(fieldName, value);
    }
}
