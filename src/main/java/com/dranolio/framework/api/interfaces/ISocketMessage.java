package com.dranolio.framework.api.interfaces;

/**
 * Socket消息接口
 */
public interface ISocketMessage {

    /**
     * 消息前缀一共5位
     */
    int COMMAND_LENGTH = 5;

    /**
     * 获取消息命令头
     *
     * @return String
     */
    String getCommand();

    /**
     * 本对象转化为字符串
     *
     * @return String
     */
    String toString();

    /**
     * 从字符串恢复对象
     *
     * @param str 字符串
     */
    void valueOf(String str);
}
