/*
 * Base for entity proxies that can hold a key generator and use it to fill in a bean's id.
 */
package com.dranolio.framework.dao.jdbc.orm;

import com.dranolio.framework.dao.jdbc.id.IdentifierGenerator;

public abstract class AbstractEntityProxy implements IEntityProxy {
    protected String idName;
    private IdentifierGenerator generator;

    protected void setIdGenerator(IdentifierGenerator generator) {
        this.generator = generator;
    }

    public void generateId(Object bean) {
        // With no generator set, the bean is left as it is.
        if (generator != null) {
            Object value = generator.generate();
            setId(bean, value);
        }
    }

}
