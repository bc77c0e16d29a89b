/*
 * Holds code-dictionary constants as plain strings. The CODETYPE_ block names each dictionary
 * type, and the later blocks list the item codes within each type, named after the type plus the
 * code. Callers pair a type with one of its items, for example CODETYPE_CUST_STATE with
 * CUST_STATE_10. Every value is a String, so codes such as "01" keep their leading zero and must
 * be compared with equals rather than parsed; "01" and "1" are different codes here.
 */
package com.dranolio.framework.api.constant;

public class CodeDictConst {
 	/**
 	 * Each CODETYPE_ value is the type key in lowercase except TEST1, which is stored in capitals,
 	 * so a case-sensitive match must use the value exactly as written.
 	 */
 	public static final String CODETYPE_TEST1 = "TEST1";
 	public static final String CODETYPE_ACTOR_TYPE = "actor_type";
 	public static final String CODETYPE_APP_STATE = "app_state";
 	public static final String CODETYPE_APPR_RST = "appr_rst";
 	public static final String CODETYPE_BANK_CODE = "bank_code";
 	public static final String CODETYPE_BANK_FILE_TYPE = "bank_file_type";
 	public static final String CODETYPE_BANK_UNBAL_TYPE = "bank_unbal_type";
 	public static final String CODETYPE_BK_PK_STATE = "bk_pk_state";
 	public static final String CODETYPE_CH_PERIOD = "ch_period";
 	public static final String CODETYPE_CHARGE_MODE = "charge_mode";
 	public static final String CODETYPE_CUST_STATE = "cust_state";
 	public static final String CODETYPE_CUST_TYPE = "cust_type";
 	public static final String CODETYPE_DEPT_TYPE = "dept_type";
 	public static final String CODETYPE_FILE_TYPE = "file_type";
 	public static final String CODETYPE_GAS_ORIENT = "gas_orient";
 	public static final String CODETYPE_LOG_GROUP = "log_group";
 	public static final String CODETYPE_LOGIN_ACCESS_TYPE = "login_access_type";
 	public static final String CODETYPE_METER_TYPE = "meter_type";
 	public static final String CODETYPE_MODULE = "module";
 	public static final String CODETYPE_MYTEST = "mytest";
 	public static final String CODETYPE_PLAN_STATUS_CH = "plan_status_ch";
 	public static final String CODETYPE_PLAN_TYPE_CH = "plan_type_ch";
 	public static final String CODETYPE_PRINT_FLAG_FP = "print_flag_fp";
 	public static final String CODETYPE_PROC_PERM_TYPE = "proc_perm_type";
 	public static final String CODETYPE_PROGRESS_STATUS = "progress_status";
 	public static final String CODETYPE_QF_STATUS = "qf_status";
 	public static final String CODETYPE_QF_TYPE = "qf_type";
 	public static final String CODETYPE_RES_TYPE = "res_type";
 	public static final String CODETYPE_SEX = "sex";
 	public static final String CODETYPE_SF_STATUS = "sf_status";
 	public static final String CODETYPE_SMS_STATE = "sms_state";
 	public static final String CODETYPE_SQL_TYPE = "sql_type";
 	public static final String CODETYPE_TASK_STATUS = "task_status";
 	public static final String CODETYPE_TEST = "test";
 	public static final String CODETYPE_UPDATE_STATE = "update_state";
 	public static final String CODETYPE_YESNO = "yesno";
   // ============type:TEST1 description:描述信息为TEST1============
	public static final String TEST1_2 = "2";// 警告代码为2
   // ============type:actor_type description:警告信息表；1-管理员，区域事业部，专业委员会，运营人员============
	public static final String ACTOR_TYPE_01 = "01";// 系统管理员
	/**
	 * Within a type the codes share one width, here two digits, and the constant name ends in the
	 * exact code string: ACTOR_TYPE_02 holds "02".
	 */
	public static final String ACTOR_TYPE_02 = "02";// 业务管理员
	public static final String ACTOR_TYPE_03 = "03";// 普通用户
   // ============type:app_state description:工单应用状态============
	public static final String APP_STATE_00 = "00";// 表前使用开户申请，直接待最终审批
	/**
	 * Compared as strings these codes sort in declaration order, "00" < "01" < "02" < "10" < "20",
	 * because all five have the same width.
	 */
	public static final String APP_STATE_01 = "01";// 表后用户开助申请，带安装审批
	public static final String APP_STATE_02 = "02";// 表后用户开户申请，直接待最终审批
	public static final String APP_STATE_10 = "10";// 安装审批环节，若审批通过，除普表应用状态外，转最终审批
	public static final String APP_STATE_20 = "20";// 普表应用状态
   // ============type:appr_rst description:审批结果============
	public static final String APPR_RST_0 = "0";// 不通过
	/**
	 * Approval results use one-digit codes, "0" and "1", without the leading zero that most other
	 * types carry.
	 */
	public static final String APPR_RST_1 = "1";// 通过
   // ============type:bank_code description:银行代码============
	public static final String BANK_CODE_JS = "JS";// 建行
   // ============type:bank_file_type description:银行文件类型：dz-对账，pk-批扣============
	public static final String BANK_FILE_TYPE_DZ = "dz";//对账
	/**
	 * Bank file types use lowercase letter codes, so the name suffix is upper case while the value
	 * is not: BANK_FILE_TYPE_DZ holds "dz".
	 */
	public static final String BANK_FILE_TYPE_PK = "pk";//批扣
   // ============type:bank_unbal_type description:银行差错类型============
	public static final String BANK_UNBAL_TYPE_01 = "01";// 多单短款
	public static final String BANK_UNBAL_TYPE_02 = "02";// 短单长款
   // ============type:bk_pk_state description:批扣文件状态============
	public static final String BK_PK_STATE_00 = "00";// 初始
	public static final String BK_PK_STATE_01 = "01";// 批扣成功
   // ============type:ch_period description:抄表周期============
	public static final String CH_PERIOD_1 = "1";// 季节
	/**
	 * This type has exactly four codes, the one-digit strings "1" through "4".
	 */
	public static final String CH_PERIOD_2 = "2";// 月抄
	public static final String CH_PERIOD_3 = "3";// 半年
	public static final String CH_PERIOD_4 = "4";// 按日抄
   // ============type:charge_mode description:计费方式============
	public static final String CHARGE_MODE_01 = "01";// 表计费
	public static final String CHARGE_MODE_02 = "02";// 智能卡费
	public static final String CHARGE_MODE_03 = "03";// 用户表费
   // ============type:cust_state description:客户状态============
	public static final String CUST_STATE_00 = "00";// 初始化
	/**
	 * Customer state codes leave gaps, 00, 10, 20 and 50, so a value such as "30" has no constant
	 * here.
	 */
	public static final String CUST_STATE_10 = "10";// 正常供气
	public static final String CUST_STATE_20 = "20";// 暂停用气
	public static final String CUST_STATE_50 = "50";// 移除开户
   // ============type:cust_type description:客户类型============
	public static final String CUST_TYPE_03 = "03";// 商业用气
	/**
	 * CUST_TYPE_03 is declared before 01, so declaration order is not code order; sort by value,
	 * not by position.
	 */
	public static final String CUST_TYPE_01 = "01";// 居民用气
	public static final String CUST_TYPE_02 = "02";// 工业用气
	public static final String CUST_TYPE_04 = "04";// 福利用气
   // ============type:dept_type description:部门分类(1内部2外部)============
	public static final String DEPT_TYPE_1 = "1";// 内部
	public static final String DEPT_TYPE_2 = "2";// 外部
   // ============type:file_type description:附件分类============
	public static final String FILE_TYPE_DOC = "doc";// 文档
	/**
	 * File types use lowercase words as codes; FILE_TYPE_OTHER and FILE_TYPE_WBF carry the same
	 * label but hold the distinct codes "other" and "wbf".
	 */
	public static final String FILE_TYPE_IMAGE = "image";// 图片
	public static final String FILE_TYPE_LOGFILE = "logfile";// 日志文件
	public static final String FILE_TYPE_MOVIE = "movie";// 影视文件
	public static final String FILE_TYPE_MUSIC = "music";// 音乐
	public static final String FILE_TYPE_OTHER = "other";// 文件
	public static final String FILE_TYPE_WBF = "wbf";// 文件
	public static final String FILE_TYPE_WBT = "wbt";// 文本
   // ============type:gas_orient description:用气性质============
	public static final String GAS_ORIENT_1 = "1";// 生活用气
	public static final String GAS_ORIENT_2 = "2";// 生产用气
   // ============type:log_group description:日志分组============
	public static final String LOG_GROUP_系统消息 = "系统消息";
	public static final String LOG_GROUP_系统配置 = "系统配置";
	public static final String LOG_GROUP_异常收费 = "异常收费";
	public static final String LOG_GROUP_抄表录入 = "抄表录入";
	public static final String LOG_GROUP_客户档案编辑 = "客户档案编辑";
	public static final String LOG_GROUP_气费收取 = "气费收取";
	public static final String LOG_GROUP_档案编辑 = "档案编辑";
	public static final String LOG_GROUP_银行联网 = "银行联网";
   // ============type:login_access_type description:用户登录方式============
	public static final String LOGIN_ACCESS_TYPE_02 = "02";// 短信登录
	/**
	 * As with customer types, code 02 is declared before 01 here; the type has exactly the two
	 * codes "01" and "02".
	 */
	public static final String LOGIN_ACCESS_TYPE_01 = "01";// 用户名密码登录
   // 对照表:resources-userActors
   // ============type:meter_type description:表具类别============
	public static final String METER_TYPE_01 = "01";// 普表
	public static final String METER_TYPE_02 = "02";// 卡表
   // ============type:module description:模块定义：system;sso============
	public static final String MODULE_SYSTEM = "system";// 系统功能
	public static final String MODULE_ADMIN = "admin";// 管理员
	public static final String MODULE_MIS = "mis";//  商用气 主模块
   // ============type:mytest description:描述A============
	public static final String MYTEST_TEST = "test";// test1
   // ============type:plan_status_ch description:计划类型============
	public static final String PLAN_STATUS_CH_01 = "01";// 周期计划
	/**
	 * The four codes fall in two bands, "01"-"02" and "10"-"20", and keep that order when compared
	 * as strings.
	 */
	public static final String PLAN_STATUS_CH_02 = "02";// 手工计划
	public static final String PLAN_STATUS_CH_10 = "10";// 已制定
	public static final String PLAN_STATUS_CH_20 = "20";// 已划分
   // ============type:plan_type_ch description:计划状态============
	public static final String PLAN_TYPE_CH_01 = "01";// 有效
	/**
	 * Only the two codes "01" and "02" exist for this type.
	 */
	public static final String PLAN_TYPE_CH_02 = "02";// 无效
   // ============type:print_flag_fp description:打印标志============
	public static final String PRINT_FLAG_FP_0 = "0";// 未打印
	/**
	 * The two flags differ in length, "0" and "10", so a fixed-width slice or a numeric parse
	 * would treat them differently from a whole-string equals.
	 */
	public static final String PRINT_FLAG_FP_10 = "10";// 已打印
   // ============type:proc_perm_type description:程序权限============
	public static final String PROC_PERM_TYPE_01 = "01";// userActors
	/**
	 * Both codes are two-digit strings, "01" and "02".
	 */
	public static final String PROC_PERM_TYPE_02 = "02";// 领取操作员
   // ============type:progress_status description:抄表户表档案基准录入批次状态============
	public static final String PROGRESS_STATUS_00 = "00";// 正在录入
	/**
	 * The batch codes, "00", "01", "10" and "20", also sort as strings in the order they are
	 * declared.
	 */
	public static final String PROGRESS_STATUS_01 = "01";// 已经保存待自动审核
	public static final String PROGRESS_STATUS_10 = "10";// 审核通过
	public static final String PROGRESS_STATUS_20 = "20";// 已导入
   // ============type:qf_status description:气费报表状态============
	public static final String QF_STATUS_00 = "00";// 批算气费
	/**
	 * Five report codes, "00", "01", "02", "10" and "20", share the same two-digit width.
	 */
	public static final String QF_STATUS_01 = "01";// 气费报表
	public static final String QF_STATUS_02 = "02";// 报表归档
	public static final String QF_STATUS_10 = "10";// 账显已发
	public static final String QF_STATUS_20 = "20";// 单表打印
   // ============type:qf_type description:气费类型============
	public static final String QF_TYPE_01 = "01";// 普表气费
	/**
	 * "01" and "10" are separate codes, not the same digits read differently.
	 */
	public static final String QF_TYPE_10 = "10";// 卡表气费
   // 对照表:resources-resources
   // ============type:res_type description:资源类型============
	public static final String RES_TYPE_CMP = "cmp";// 构建
	/**
	 * Resource types use the lowercase words "cmp" and "menu" as codes.
	 */
	public static final String RES_TYPE_MENU = "menu";// 菜单项
   // ============type:sex description:性别============
	public static final String SEX_男 = "男";// 男
	public static final String SEX_女 = "女";// 女
   // ============type:sf_status description:气费收取状态============
	public static final String SF_STATUS_01 = "01";// 卡表收费
	/**
	 * Collection codes run contiguously, "01" to "03".
	 */
	public static final String SF_STATUS_02 = "02";// 普表收费
	public static final String SF_STATUS_03 = "03";// 用户表费
   // ============type:sms_state description:短信下载标志============
	public static final String SMS_STATE_00 = "00";// 未下载
	/**
	 * The SMS flag has just two codes, "00" and "01".
	 */
	public static final String SMS_STATE_01 = "01";// 下载成功
   // ============type:sql_type description:SQL类型============
	public static final String SQL_TYPE_HSQL = "hsql";// HSQL
	/**
	 * SQL type values are the lowercase words "hsql" and "sql".
	 */
	public static final String SQL_TYPE_SQL = "sql";// SQL语句
   // ============type:task_status description:任务应用状态============
	public static final String TASK_STATUS_00 = "00";// 初始化
	/**
	 * Task codes run contiguously from "00" to "03" and stay in that order when compared as
	 * strings.
	 */
	public static final String TASK_STATUS_01 = "01";// 进行中
	public static final String TASK_STATUS_02 = "02";// 结束
	public static final String TASK_STATUS_03 = "03";// 未完成
   // ============type:test description:描述test============
	public static final String TEST_01 = "01";// 测试描述
	/**
	 * Test items use the two-digit codes "01" and "02".
	 */
	public static final String TEST_02 = "02";// 测试22
   // ============type:update_state description:升级状态============
	public static final String UPDATE_STATE_00 = "00";// 未联网
	/**
	 * Upgrade states run contiguously from "00" to "03".
	 */
	public static final String UPDATE_STATE_01 = "01";// 已预约
	public static final String UPDATE_STATE_02 = "02";// 升级成功
	public static final String UPDATE_STATE_03 = "03";// 升级失败
   // ============type:yesno description:是或否============
	public static final String YESNO_0 = "0";// 否
	/**
	 * Yes and no are stored as the strings "0" and "1", not as booleans, so a flag is tested by
	 * comparing it with YESNO_1 using equals.
	 */
	public static final String YESNO_1 = "1";// 是
}
