package com.dranolio.framework.dao.jdbc.id;

import com.dranolio.framework.dao.jdbc.orm.EntityProxyManager;
import com.dranolio.framework.utils.exception.WrhException;

import java.beans.PropertyDescriptor;
import java.io.Serializable;

/**
 * 主键生成器接口
 *
 */
public interface IdentifierGenerator {

    /**
     * Implementations need this call, or their setters, before generate. The meaning of params
     * depends on the implementation.
     */
    void configure(EntityProxyManager mgr, PropertyDescriptor prop, Object params);

    /**
     * 生成一个唯一主键
     * 在Entity entity 中唯一的主键
     *
     * @return Serializable
     * @throws WrhException 自定义异常
     */
    Serializable generate() throws WrhException;

    /**
     * 生成多个主键
     *
     * @param count 主键个数
     * @return 生成的主键序列
     * @throws WrhException 自定义异常
     */
    Serializable[] generate(int count) throws WrhException;

}
