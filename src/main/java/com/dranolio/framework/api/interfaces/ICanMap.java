package com.dranolio.framework.api.interfaces;

import java.util.Map;

/**
 * 可以转化成Map的接口
 */
public interface ICanMap {

    /**
     * 按照属性名/属性值填充Map
     *
     * @param propMap Map填充
     */
    void fromMap(Map<String, Object> propMap);

    /**
     * 转化为Map
     *
     * @return java.util.Map
     */
    Map<String, Object> toMap();
}
