package com.dranolio.framework.api.interfaces;

import java.io.File;

/**
 * App运行／运维环境接口
 * <p>
 * 本接口主要是用于App运维环境参数读取
 * </p>
 */
public interface IAppEnvironment {

    /**
     * 获取配置文件
     *
     * @param filename 文件名
     * @return 完整路径名的文件
     */
    File getConfigFile(String filename);

    /**
     * 获取其他配置文件
     *
     * @param filename 文件名
     * @return 完整路径名的文件
     */
    File getDocFile(String filename);

    /**
     * 是否是调试模式
     *
     * @return true/false
     */
    boolean isDebug();

    /**
     * 应用的临时文件路径 完整路径名
     *
     * @return java.lang.String   临时文件路径,完整
     */
    String getTempDocPath();

    /**
     * 应用的临时文件路径 相对路径
     *
     * @return java.lang.String   临时文件路径,相对
     */
    String getTempDocContextPath();
}
