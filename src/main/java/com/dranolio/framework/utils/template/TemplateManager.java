/*
 * Loads named templates for the configured engine and exposes the instance statically.
 * afterPropertiesSet stores the instance for getTemplate and, unless the type is Velocity, builds
 * the FreeMarker configuration that loadTemplate reads templates from.
 */
package com.dranolio.framework.utils.template;

import com.dranolio.framework.api.interfaces.IWrhManager;
import com.dranolio.framework.api.template.TemplateConfig;
import com.dranolio.framework.utils.exception.WrhException;

import freemarker.template.Configuration;

import java.io.IOException;
import java.util.Locale;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;

public class TemplateManager implements IWrhManager, InitializingBean {

	private Configuration freemarkerCfg;

	@Autowired(required = false)
	private TemplateConfig templateConfig;

	/**
	 * Set in afterPropertiesSet, so getTemplate works only after this Spring bean has been
	 * initialised.
	 */
	private static TemplateManager manager;

	/**
	 * Loads templates from the configured folder, using its encoding for the default locale as
	 * well. If setting the folder throws, the error is printed, the remaining settings are skipped
	 * and the configuration is still returned.
	 */
	private Configuration configFreeMarker() {
		Configuration freemarkerCfg = new Configuration();
		try {
			freemarkerCfg.setDirectoryForTemplateLoading(templateConfig
					.getTemplatePathFolder());
			freemarkerCfg.setDefaultEncoding(templateConfig
					.getDefaultEncoding());
			freemarkerCfg.setEncoding(Locale.getDefault(),
					freemarkerCfg.getDefaultEncoding());
			freemarkerCfg.setLocale(Locale.ENGLISH);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return freemarkerCfg;
	}

	public static Template getTemplate(String name) {
		return manager.loadTemplate(name);
	}

	/**
	 * Wraps a FreeMarker template and returns null for Velocity. A missing config fails the
	 * assertion before any lookup, and an IOException is rethrown as WrhException.
	 */
	public Template loadTemplate(String name) {
		Assert.notNull(templateConfig, "未定义模板配置！");
		try {
			switch (templateConfig.getTemplateType()) {
			case FreeMarker:
				return new FreeMarkerTemplate(
						freemarkerCfg.getTemplate(name));
			case Velocity:
			}
		} catch (IOException e) {
			throw new WrhException(e);
		}
		return null;
	}

	@Override
	public void init() {

	}

	public void setTemplateConfig(TemplateConfig templateConfig) {
		this.templateConfig = templateConfig;
	}

	public TemplateConfig getTemplateConfig() {
		return templateConfig;
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		manager = this;
		if (templateConfig == null)
			return;
		switch (templateConfig.getTemplateType()) {
		case Velocity:
			break;
		default:
			freemarkerCfg = configFreeMarker();
		}
	}

}
