/*
 * A JSP tag that renders a code dictionary in one of four forms, chosen by type. "text" writes the
 * name of one code, "options" writes HTML option elements, "tree" writes a JSON tree assigned to a
 * script variable, and any other value writes a JavaScript array. Entries come from setCodeDict
 * when given, otherwise from CodeDictManager by codeType. param holds the code to match for text
 * and options, and the variable name for array and tree.
 */
package com.dranolio.framework.web.tags;

import com.dranolio.framework.entity.viewbean.CodeDictViewBean;
import com.dranolio.framework.utils.codedict.CodeDictManager;
import com.dranolio.framework.utils.data.json.JSONWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.servlet.tags.RequestContextAwareTag;
import org.springframework.web.util.HtmlUtils;
import org.springframework.web.util.JavaScriptUtils;

public class CodeDictHtmlTag extends RequestContextAwareTag {

    private String                         codeType;
    /**
     * Serves as the selected or looked-up code for text and options, and as the script variable
     * name for array and tree.
     */
    private String                         param;
    private String                         type;

    /**
     * When set, limits the tree roots to parentless entries whose code number equals it.
     */
    private String                         baseCode;

    private Collection<CodeDictViewBean>   codeDict;

    @Override
    protected int doStartTagInternal() throws Exception {
        if ("text".equals(this.type)) {
            return outText();
        }
        if ("options".equals(this.type)) {
            return outOptions();
        }
        if ("tree".equals(this.type)) {
            return outTreeData();
        }
        // A null or unrecognised type falls through to the array form.
        return outArray();
    }

    private Collection<CodeDictViewBean> getCodeDict() {
        // An explicitly set collection takes precedence and codeType is then ignored.
        if (this.codeDict == null) {
            return CodeDictManager.getCodeDict(getCodeType());
        }
        return this.codeDict;
    }

    public String getParam() {
        return this.param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCodeDict(Collection<CodeDictViewBean> list) {
        this.codeDict = list;
    }

    private int outOptions() throws IOException {
        Collection<CodeDictViewBean> list = getCodeDict();
        StringBuffer sb = new StringBuffer();
        // The list always starts with an empty-valued "未选择" option ahead of the dictionary
        // entries.
        sb.append("<option value=''>未选择</option>");
        if (list != null) {
            for (CodeDictViewBean view : list) {
                sb.append("<option value='").append(HtmlUtils.htmlEscape(view.getCodeNo())).append('\'');
                // The match is an exact string comparison against param. Several entries with the
                // same code number would all be marked selected.
                if (view.getCodeNo().equals(this.param)) {
                    sb.append(" selected ");
                }
                sb.append(">").append(HtmlUtils.htmlEscape(view.getCodeName())).append("");
            }
        }
        this.pageContext.getOut().write(sb.toString());
        return SKIP_BODY;
    }

    private int outText() throws IOException {
        Collection<CodeDictViewBean> list = getCodeDict();
        if (list != null) {
            for (CodeDictViewBean code : list) {
                // The first entry with a matching code number supplies the escaped name.
                if (code.getCodeNo().equals(this.param)) {
                    this.pageContext.getOut().write(HtmlUtils.htmlEscape(code.getCodeName()));
                    return SKIP_BODY;
                }
            }
        }
        // When no entry matches, or there is no dictionary, the escaped param itself is shown.
        this.pageContext.getOut().write(HtmlUtils.htmlEscape(this.param));
        return SKIP_BODY;
    }

    private int outArray() throws IOException {
        Collection<CodeDictViewBean> list = getCodeDict();
        StringBuffer sb = new StringBuffer();
        // param is inserted as the variable name without escaping.
        sb.append("<script> var ").append(this.param).append("=");
        sb.append("[");
        if (list != null) {
            for (CodeDictViewBean view : list) {
                sb.append("{codeNo:'").append(JavaScriptUtils.javaScriptEscape(view.getCodeNo())).append("',codeName:'").append(JavaScriptUtils.javaScriptEscape(view.getCodeName()))
                .append("',pid:'")
                .append(view.getExpandProps() == null ? "" : JavaScriptUtils.javaScriptEscape(String.valueOf(view.getExpandProps().get("pid"))))
                .append("'},");
            }
        }
        // drop the trailing comma after the last element
        if (sb.charAt(sb.length() - 1) == ',') {
            // The comma is overwritten with a space rather than removed. An empty list leaves '['
            // as the last character, so the output is "[]".
            sb.setCharAt(sb.length() - 1, ' ');
        }
        sb.append("];</script>");
        this.pageContext.getOut().write(sb.toString());
        return SKIP_BODY;
    }

    private int outTreeData() throws IOException {
        Collection<CodeDictViewBean> list = getCodeDict();
        List<Map<String, Object>> roots = new ArrayList<>();
        Map<String, Object> mapUnSelected = new HashMap<>();
        mapUnSelected.put("text", "未选择");
        roots.add(mapUnSelected);
        // Nodes are keyed by dictId and built in a first pass, so a child is attached in the
        // second pass even when its parent appears later in the list.
        Map<Integer, Map<String, Object>> mapNodes = new HashMap<>();
        if (list != null) {
            for (CodeDictViewBean view : list) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", view.getCodeNo());
                map.put("text", view.getCodeName());
                mapNodes.put(view.getDictId(), map);
            }
        }
        if (list != null) {
            for (CodeDictViewBean view : list) {
                Map<String, Object> map = mapNodes.get(view.getDictId());
                // An entry whose parentId matches no dictId in this collection is treated as a
                // root candidate.
                Map<String, Object> parent = mapNodes.get(view.getParentId());
                if (parent == null) {
                    if (this.baseCode != null) {
                        // With baseCode set, other parentless entries are skipped together with
                        // their whole subtrees, which still get attached to each other but are
                        // never reachable from the roots.
                        if (!view.getCodeNo().equals(this.baseCode)) {
                            continue;
                        }
                    }
                    roots.add(map);
                } else {
                    // The children list is created on a parent's first child and appended to after
                    // that.
                    if (parent.get("children") == null) {
                        List<Map<String, Object>> children = new ArrayList<>();
                        children.add(map);
                        parent.put("children", children);
                    } else {
                        ((List<Map<String, Object>>) parent.get("children")).add(map);
                    }
                }
            }
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<script> var ").append(this.param).append("=");
        // The "未选择" placeholder stays as the first root, followed by the root nodes in list order.
        sb.append(new JSONWriter().write(roots));
        sb.append(";</script>");
        this.pageContext.getOut().write(sb.toString());
        return SKIP_BODY;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getBaseCode() {
        return baseCode;
    }

    public void setBaseCode(String baseCode) {
        this.baseCode = baseCode;
    }
}
