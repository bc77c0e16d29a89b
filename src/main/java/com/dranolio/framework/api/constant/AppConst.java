/*
 * Collects framework-wide constants: logger names, the default character encoding, session and
 * model attribute keys, the parameter names and values that tag the data type and format sent to
 * the web side, internal parameter names, system folder names, a message flag character and a time
 * limit.
 */
package com.dranolio.framework.api.constant;

public class AppConst {

	public final static String EmailJmsType = "email";
	// 日志记录器
	public final static String LOG_NAME_DEFAULT = "WrhFrameWork";//默认的日志记录器名称
	/**
	 * The DAO and JOB logger names each extend LOG_NAME_DEFAULT with a dotted suffix, which makes
	 * them child names of it.
	 */
	public static final String LOG_NAME_DAO       ="WrhFrameWork.DAO";//DAO层日志记录器名称
	public static final String LOG_NAME_JOB       ="WrhFrameWork.JOB";//JOB线程日志记录器名称
	
	public static final String DEFAULT_ENCODING="UTF-8";
	public static final String SESSION_USERINFO_NAME="loginUserInfo";
	/**
	 * The escaped quotes make this the literal JSON body {"success":true}.
	 */
	public static final String SUCCESS_RESPONSE="{\"success\":true}";
	public static final String DEFAULT_MODEL_NAME = "model";
	
	//-------------------数据类型定义------------------------
	//提交web端的数据类型标记
	public static final String DATA_TYPE_NAME="DataType";
	//标准的Map，List类型值
	public static final String DATA_TYPE_DATASET="DataSet";
	//标准的WrhRowSet类型值
	public static final String DATA_TYPE_ROWSET="RowSet";
	//标准的Bean类型值
	public static final String DATA_TYPE_BEAN="Bean";
	//数据格式定义
	public static final String DATA_FORMAT_NAME="DataFormat";
	public static final String DATA_FORMAT_JSON ="json";
	public static final String DATA_FORMAT_XML  ="xml";
	public static final String DATA_FORMAT_STREAM="wrhstream";
	
	
	//====================内部使用参数定义==================================
	//内部使用参数
	public static final String PARAM_NAME_ENTITY="_Entity";
	/**
	 * The names in this group start with an underscore, which marks them as internal parameter
	 * names.
	 */
	public static final String PARAM_NAME_ROWSET="_WrhRowSet";
	public static final String PARAM_NAME_INIT="_init";//用于初始化的请求，在web端显示空的表单就可以使用到
	//--------------------------system folder-----------------------
	public static final String SYSFOLDER_TMP="tmp";
	public static final String SYSFOLDER_PRIVATE="private";	
	//-----------------------------------------
	public static final char CHAR_CUSTOM_MESSAGE_FLAG='#';
	/**
	 * The product is computed in int arithmetic: 1000*60*60*24*7 = 604,800,000, below the int
	 * maximum of 2,147,483,647, so it fits before being widened to long.
	 */
	public static final long SECURITY_CODE_DUE= 1000*60*60*24*7;		//一周的毫秒数
	public static final String CONTEXT_PATH_NAME="contextPath";
}
