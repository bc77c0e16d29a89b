/*
 * A tag with no behaviour of its own, relying entirely on TagSupport's defaults.
 */
package com.dranolio.framework.web.tags;

import javax.servlet.jsp.tagext.TagSupport;

public class NoneTag extends TagSupport {
}
