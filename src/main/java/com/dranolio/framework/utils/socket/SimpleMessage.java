/*
 * Parses a socket message by keeping only its first five characters as the command; for example,
 * "HELLOworld" yields "HELLO". Shorter input fails the assertion with IllegalArgumentException.
 */
package com.dranolio.framework.utils.socket;

import com.dranolio.framework.api.interfaces.ISocketMessage;

import org.springframework.util.Assert;

/**
 * 
 * 简单 消息处理方式
 * 
 *
 */
public class SimpleMessage implements ISocketMessage {
    private String command;

    @Override
    public String getCommand() {
        return this.command;
    }

    @Override
    public void valueOf(String strData) {
        Assert.isTrue(strData.length() >= 5, "消息格式不合规范！");

        this.command = strData.substring(0, 5);
    }

    @Override
    public String toString() {
        return this.command;
    }
}
