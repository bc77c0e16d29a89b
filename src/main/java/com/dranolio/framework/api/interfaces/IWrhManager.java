package com.dranolio.framework.api.interfaces;

/**
 * WRH管理类接口
 */
public interface IWrhManager {

    /**
     * 初始化函数
     */
    void init();
}
