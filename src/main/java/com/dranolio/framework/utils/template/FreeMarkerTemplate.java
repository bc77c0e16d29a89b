/*
 * Adapts a compiled FreeMarker template to the framework's Template interface: process merges the
 * data model into the given writer and rethrows FreeMarker and IO failures as unchecked
 * WrhException, so callers need no checked-exception handling.
 */
package com.dranolio.framework.utils.template;

import com.dranolio.framework.utils.exception.WrhException;

import java.io.IOException;
import java.io.Writer;

import freemarker.template.TemplateException;

/**
 * FreeMarker模板
 */
public class FreeMarkerTemplate implements Template {

	private final freemarker.template.Template template;

	public FreeMarkerTemplate(freemarker.template.Template template) {
		this.template = template;
	}

	/**
	 * 用数据模型生成内容，FreeMarker和IO异常转换为WrhException
	 *
	 * @param obj 数据模型
	 * @param out 输出
	 */
	@Override
	public void process(Object obj, Writer out) {
		try {
			template.process(obj, out);
		} catch (TemplateException e) {
			throw new WrhException(e);
		} catch (IOException e) {
			throw new WrhException(e);
		}
	}
}
