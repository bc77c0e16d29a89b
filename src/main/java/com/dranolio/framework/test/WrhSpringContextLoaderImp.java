/*
 * Test ContextLoader that builds an XmlWebApplicationContext on a MockServletContext rooted at the
 * web application directory, so /WEB-INF config paths resolve against the real web root. When a
 * test names no config files, processLocations supplies defaults, and loadContext refreshes the
 * context from them.
 */
package com.dranolio.framework.test;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.AnnotationConfigUtils;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.context.ContextLoader;
import org.springframework.util.ObjectUtils;
import org.springframework.web.context.ConfigurableWebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;

public class WrhSpringContextLoaderImp implements
		ContextLoader {
	/**
	 * Decodes the classpath root URL, so escaped characters such as %20 become spaces, then goes
	 * up two directories; a root of <web>/WEB-INF/classes yields <web>.
	 */
	private String getWebPath() throws UnsupportedEncodingException {
		return new File(URLDecoder.decode(WrhSpringContextLoaderImp.class.getClassLoader().getResource("").getFile(), "UTF-8"))
				.getParentFile().getParentFile().getAbsolutePath();
	}

	/**
	 * Load a Spring ApplicationContext from the supplied locations.
	 * 
	 * @param locations
	 *            the resource locations to use as config
	 * @return a new application context
	 */
	@Override
	public ConfigurableApplicationContext loadContext(String... locations)
			throws Exception {
		ConfigurableWebApplicationContext context = new XmlWebApplicationContext();
		context.setServletContext(new MockServletContext(getWebPath(),
				new FileSystemResourceLoader()));// 以web应用根目录作为servlet上下文的基础路径
		context.setConfigLocations(locations);
		// The servlet context and the locations must be set before refresh, which reads the XML
		// definitions.
		context.refresh();
		AnnotationConfigUtils.registerAnnotationConfigProcessors((BeanDefinitionRegistry)context.getBeanFactory());
		
		// The hook closes the context when the JVM exits.
		context.registerShutdownHook();
		return context;
	}

	/**
	 * Process the supplied array of locations.
	 * 
	 * @param clazz
	 *            the test class
	 * @param locations
	 *            the unmodified locations to use as config
	 * @return the supplied locations, or the default ones if none were given
	 */
	public String[] processLocations(Class<?> clazz, String... locations) {
		// A null or empty array selects the main application config plus every config-*.xml in the
		// test folder.
		return ObjectUtils.isEmpty(locations) ? new String[] {
				"/WEB-INF/config/spring/config-application.xml",
				"/WEB-INF/config/test/config-*.xml" } : locations;
	}

}
