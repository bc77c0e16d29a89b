/*
 * Serializes data with JSONWriter into the page. When jsVar is non-empty, the JSON is wrapped as a
 * script variable assignment, for example "<script> var rows= ...;</script>"; otherwise the bare
 * JSON is written.
 */
package com.dranolio.framework.web.tags;

import com.dranolio.framework.utils.data.json.JSONWriter;

import javax.servlet.jsp.JspWriter;

import org.springframework.util.StringUtils;
import org.springframework.web.servlet.tags.RequestContextAwareTag;

public class JsonWriterTag extends RequestContextAwareTag {

    private String jsVar;
    private Object data;

    @Override
    protected int doStartTagInternal() throws Exception {
        JspWriter writer = pageContext.getOut();
        // StringUtils.isEmpty treats both null and "" as empty, and the same test at the closing
        // step keeps the opening and closing tags paired.
        if (!StringUtils.isEmpty(jsVar)) {
            writer.write("<script> var ");
            writer.write(jsVar);
            writer.write("= ");
        }
        writer.write(new JSONWriter().write(data));
        if (!StringUtils.isEmpty(jsVar)) {
            writer.write(";</script>");
        }

        return SKIP_BODY;
    }

    public String getJsVar() {
        return jsVar;
    }

    public void setJsVar(String jsVar) {
        this.jsVar = jsVar;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
