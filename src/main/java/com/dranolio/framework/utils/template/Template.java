/*
 * Contract for processing an object and writing the result to a Writer; TemplateManager returns
 * instances of it.
 */
package com.dranolio.framework.utils.template;

import java.io.Writer;

public interface Template {
	public void process(Object obj, Writer out);
}
