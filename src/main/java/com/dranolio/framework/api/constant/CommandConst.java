/*
 * Holds the string codes for remote command calls.
 */
package com.dranolio.framework.api.constant;

public class CommandConst {
    public final static String COMMAND_TALK="S001";//远程命令调用-对话
}
