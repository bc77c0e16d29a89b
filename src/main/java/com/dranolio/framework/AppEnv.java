/*
 * Connects Spring context events to application startup and shutdown. A context refresh calls
 * initialize, which runs at most once until terminate resets the started flag. Initialization
 * loads code dictionaries and security, runs the app check, collects the IWrhManager beans,
 * creates the document directories, and then starts the managers that implement Lifecycle. A
 * context close stops those managers and empties the manager map. Path and setting getters read
 * the injected AppEnvironmentConfig, and the constructor publishes the instance statically so that
 * the static getResource can reach the injected context.
 */
package com.dranolio.framework;

import com.dranolio.framework.api.AppEnvironmentConfig;
import com.dranolio.framework.api.interfaces.IAppEnvironment;
import com.dranolio.framework.api.interfaces.IWrhManager;
import com.dranolio.framework.security.SecurityBean;
import com.dranolio.framework.service.system.jobs.AppCheckService;
import com.dranolio.framework.utils.codedict.CodeDictManager;
import com.dranolio.framework.utils.common.MimeFileTypeMap;
import com.dranolio.framework.utils.exception.WrhException;
import com.dranolio.framework.utils.logger.WrhLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationListener;
import org.springframework.context.Lifecycle;
import org.springframework.context.event.ApplicationContextEvent;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.core.io.Resource;

public class AppEnv implements ApplicationListener<ApplicationContextEvent>,
		InitializingBean, IAppEnvironment {

	/**
	 * Set by the constructor to the most recently built instance; getResource throws
	 * NullPointerException if no instance exists yet.
	 */
	private static AppEnv env;
	
	@Autowired
	AppEnvironmentConfig config;
	@Autowired
	private ApplicationContext context;

	public static Resource getResource(String name) throws FileNotFoundException {
		return env.context.getResource(name);
	}
	private final WrhLogger log = WrhLogger.getLogger();
	/**
	 * Keyed by bean name and filled by loadManager, so a repeated load replaces entries by name
	 * instead of duplicating them.
	 */
	Map<String, IWrhManager> mapManager = new HashMap<String, IWrhManager>();

	/**
	 * Guards initialize against repeated refresh events; terminate sets it back to false.
	 */
	private boolean started = false;

	public AppEnv() {
		env = this;
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		clear();
		// Installs a new MimeFileTypeMap as the process-wide default when the bean properties are
		// set.
		MimeFileTypeMap.setDefaultFileTypeMap(new MimeFileTypeMap());
	}

	private void clear() {
		mapManager.clear();
	}

	@Override
	public File getConfigFile(String filePath) {
		
		try {
			// Resolves configPath, a separator and filePath through the context; for example,
			// "classpath:conf" and "db.xml" give "classpath:conf/db.xml" on Unix. getFile throws
			// IOException when the resource is not a file, and that is rethrown as WrhException.
			return context.getResource(config.getConfigPath()
					+ File.separatorChar + filePath).getFile();
		} catch (IOException e) {
			throw new WrhException("配置文件无法寻找：" + e.getMessage());
		}

	}

	@Override
	public File getDocFile(String filePath) {
		// Only builds the path, so the returned file may not exist.
		return new File(config.getDocPath() + File.separatorChar + filePath);
	}

	public String getDocPath() {
		return config.getDocPath();
	}

	@Override
	public String getTempDocPath() {
		return config.getTempDocPath();
	}

	
	@Override
	public String getTempDocContextPath() {
		return config.getTempDocContextPath();
	}

	public short getLogLevel() {
		
		return config.getLogLevel();
	}

	public String getSysName() {
		return config.getSysName();
	}

	public void initDb() {
		// Dictionaries and security are set up before the app check, which is fetched through
		// ComponentFactory and so needs that factory to be initialized first.
		CodeDictManager.init();
		SecurityBean.initSecurityManager();
		
		ComponentFactory.getBean(AppCheckService.class).appCheck();
	}

	private void initDocDirectory() {

		String docPath = config.getDocPath();
		File dir = new File(docPath);
		// The mkdirs results are ignored, so directories that already exist cause no error.
		dir.mkdirs();

		dir = new File(config.getTempDocPath());
		dir.mkdirs();
	}

	public void initialize(ApplicationContext applicationContext)
			throws WrhException {
		if (!started) {
			log.info("系统开始初始化....");
			stopApp();
			loadConfig();

			startApp();
			started = true;
			log.business(null, "系统消息", "系统初始化完成！");
		}

	}

	@Override
	public boolean isDebug() {
		return config.isDebug();
	}

	public void loadConfig() throws WrhException {

		// Order matters: database-backed setup comes first, then manager collection, then
		// directory creation.
		initDb();
		loadManager();
		initDocDirectory();
	}

	private void loadManager() {
		mapManager.putAll(context.getBeansOfType(IWrhManager.class));
	}

	@Override
	public void onApplicationEvent(ApplicationContextEvent event) {
		if (event instanceof ContextRefreshedEvent) {

			try {
				// Locking on this instance keeps refresh and close handling from changing started
				// and mapManager concurrently.
				synchronized (this) {
					initialize(event.getApplicationContext());
				}
			} catch (WrhException e) {
				// A startup failure is rethrown, so the context refresh fails instead of running on.
				throw e;
			}
		} else if (event instanceof ContextClosedEvent) {
			try {
				synchronized (this) {
					terminate();
				}
			} catch (WrhException e) {
				// A shutdown failure is printed instead of rethrown, so closing the context is not
				// interrupted.
				e.printStackTrace();
			}
		} else {
			log.info("发现事件:" + event.toString());
		}
	}

	public void startApp() throws WrhException {
		for (IWrhManager manager : mapManager.values()) {
			// Managers that do not implement Lifecycle are collected but never started or stopped.
			if (manager instanceof Lifecycle) {
				((Lifecycle) manager).start();
			}
		}
	}

	public void stopApp() throws WrhException {

		for (IWrhManager manager : mapManager.values()) {
			if (manager instanceof Lifecycle) {
				((Lifecycle) manager).stop();
			}
		}
	}

	public void terminate() throws WrhException {

		log.business(null, "系统消息", "服务终止！");
		stopApp();
		clear();
		started = false;
		log.info("服务终止完成！");
	}
}
