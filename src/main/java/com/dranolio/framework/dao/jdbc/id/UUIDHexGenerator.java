/*
 * Gives random UUID-based string keys and needs no setup, so configure ignores its arguments. The
 * static generateUUID and the generate method use different helpers: generate delegates to the
 * framework's StringUtils.
 */
package com.dranolio.framework.dao.jdbc.id;

import com.dranolio.framework.dao.jdbc.orm.EntityProxyManager;
import com.dranolio.framework.utils.common.StringUtils;
import com.dranolio.framework.utils.exception.WrhException;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.UUID;

/**
 * UUID生成器
 */
public class UUIDHexGenerator implements IdentifierGenerator {

    /**
     * 获得唯一ID
     * @return 去掉“-”的UUID字符串
     */
    public static String generateUUID() {
        String s = UUID.randomUUID().toString();
        // 去掉“-”符号
        return s.replace("-", "");
    }

    /**
     * 测试是否唯一
     */
    public static void main(String[] args) throws Exception {
        // Prints twenty ids, two per pass, so you can see whether any repeat.
        for (int i = 0; i < 10; i++) {
            String id = UUIDHexGenerator.generateUUID();
            System.out.println(id);
            // 再来看看重复可能性
            String id2 = UUIDHexGenerator.generateUUID();
            System.out.println(id2);
        }
    }

    @Override
    public void configure(EntityProxyManager mgr, PropertyDescriptor prop, Object params) {
    }

    @Override
    public Serializable generate() throws WrhException {
        return StringUtils.generateUUID();
    }

    /**
     * (非 Javadoc)
     * @see com.dranolio.framework.dao.jdbc.id.IdentifierGenerator#generate(int)
     */
    @Override
    public Serializable[] generate(int count) throws WrhException {
        // Makes one generate call per key; zero gives an empty array.
        Serializable[] rt = new Serializable[count];
        for (int i = 0; i < count; i++) {
            rt[i] = generate();
        }
        return rt;
    }
}
