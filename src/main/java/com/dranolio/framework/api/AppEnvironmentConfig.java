/*
 * Mutable settings holder filled through setters; AppEnv reads the config, document and temp
 * paths, the debug flag, the log level and the system name from it.
 */
package com.dranolio.framework.api;

public class AppEnvironmentConfig {
	/** 配置文件路径 */
	private String configPath = "";
	private boolean debug = false;
	/** 前端文件路径 */
	private String tempDocContextPath;
	/**
	 * docPath and tempDocPath stay null until set, and AppEnv.initDocDirectory then throws
	 * NullPointerException when it passes null to new File.
	 */
	private String docPath;
	private String tempDocPath;
	/** 日志级别 */
	private short logLevel;
	/** 系统名称 */
	private String sysName;
	private String workUserRegex = "";

	public String getConfigPath() {
		return configPath;
	}

	public String getDocPath() {
		return docPath;
	}

	public short getLogLevel() {
		return logLevel;
	}

	public String getSysName() {
		return sysName;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setConfigPath(String configPath) {
		this.configPath = configPath;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setDocPath(String docPath) {
		this.docPath = docPath;
	}

	public void setLogLevel(short logLevel) {
		this.logLevel = logLevel;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}

	public String getTempDocPath() {
		return tempDocPath;
	}

	public void setTempDocPath(String tempDocPath) {
		this.tempDocPath = tempDocPath;
	}

	public String getTempDocContextPath() {
		return tempDocContextPath;
	}

	public void setTempDocContextPath(String tempDocContextPath) {
		this.tempDocContextPath = tempDocContextPath;
	}

	public String getWorkUserRegex() {
		return workUserRegex;
	}

	public void setWorkUserRegex(String workUserRegex) {
		this.workUserRegex = workUserRegex;
	}

}
