/*
 * Thin wrapper over an slf4j Logger that adds business logging. business writes a line to slf4j
 * and then passes the entry to LoggerManager.dblog, absorbing any runtime failure from that call
 * so logging never breaks the caller.
 */
package com.dranolio.framework.utils.logger;

import com.dranolio.framework.api.bean.LoginUserInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 系统日志类，底层使用slf4j
 * <p>
 * business 日志除写入slf4j外，还交给 LoggerManager 记入数据库。LoggerManager 尚未建立（例如启动时）
 * 或线程池已满时，只写slf4j，不抛出异常。
 */
public class WrhLogger {

	/**
	 * 名称为空时使用的默认日志名称，与LoggerManager相同
	 */
	private static final String DEFAULT_NAME = "WrhFrameWork";

	private final Logger logger;

	private WrhLogger(Logger logger) {
		this.logger = logger;
	}

	/**
	 * 取得以调用类命名的日志
	 *
	 * @return 日志对象
	 */
	public static WrhLogger getLogger() {
		// stack[0] is this method, stack[1] the calling class.
		StackTraceElement[] stack = new Throwable().getStackTrace();
		// stack[1] is the frame that called getLogger, and only its class name is used. When no
		// such frame is available, the default name is used.
		String name = stack.length > 1 ? stack[1].getClassName() : DEFAULT_NAME;
		return new WrhLogger(LoggerFactory.getLogger(name));
	}

	/**
	 * 取得指定名称的日志，名称为空时使用默认名称
	 *
	 * @param name 日志名称
	 * @return 日志对象
	 */
	public static WrhLogger getLogger(String name) {
		if (name == null || name.length() == 0) {
			name = DEFAULT_NAME;
		}
		return new WrhLogger(LoggerFactory.getLogger(name));
	}

	public void info(String msg) {
		logger.info(msg);
	}

	public void debug(String msg) {
		logger.debug(msg);
	}

	public void error(String msg) {
		logger.error(msg);
	}

	public void error(String msg, Throwable t) {
		logger.error(msg, t);
	}

	/**
	 * 记录业务日志：写slf4j，并记入数据库日志
	 *
	 * @param user  当前用户，为null时表示系统
	 * @param group 日志分组
	 * @param msg   日志内容
	 */
	public void business(LoginUserInfo user, String group, String msg) {
		// The guard avoids building the message when info is disabled; the database hand-off below
		// runs at any level. For a null user and group "login", the line is "[login] SYSTEM: msg".
		if (logger.isInfoEnabled()) {
			String username = user == null ? "SYSTEM" : user.getUsername();
			logger.info("[" + group + "] " + username + ": " + msg);
		}
		try {
			// A NullPointerException is treated as LoggerManager not being ready and is logged at
			// debug. Any other runtime failure is logged at warn with its text. Neither reaches
			// the caller.
			LoggerManager.dblog(user, group, msg);
		} catch (NullPointerException e) {
			// LoggerManager not created or not initialised yet (start-up): slf4j only.
			logger.debug("LoggerManager未就绪，业务日志未记入数据库");
		} catch (RuntimeException e) {
			// e.g. RejectedExecutionException when the log queue is full.
			logger.warn("业务日志未能记入数据库: " + e);
		}
	}
}
