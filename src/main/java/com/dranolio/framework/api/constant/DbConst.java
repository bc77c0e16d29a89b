package com.dranolio.framework.api.constant;

/**
 * 数据库常量类
 * <p>
 * 实体对象recordStatus记录状态
 */
public class DbConst {

    //该记录被删除
    public static final int RECORD_STATUS_DELETE = -1;

    //该记录未被修改或者修改提交后
    public static final int RECORD_STATUS_CHANGE  = 0;

    //该记录已新建
    public static final int RECORD_STATUS_NEW = 1;

    //临时记录不往数据存储
    public static final int RECORD_STATUS_TMP = 99;


}
