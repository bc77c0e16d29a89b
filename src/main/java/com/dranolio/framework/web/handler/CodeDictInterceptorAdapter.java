/*
 * Fills in code names after each controller has run. postHandle walks every model value and passes
 * row sets to initRowSetCode and view beans to the setter-based initViewCode. For a row set, one
 * list of setters is resolved from the class of the first record and applied to every record. Then
 * the row set's own dictionaries are applied, and each matched field gets an expand property
 * holding its code name. getCodeName does the lookup as a linear search on the code number.
 */
package com.dranolio.framework.web.handler;

import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.entity.viewbean.CodeDictViewBean;
import com.dranolio.framework.utils.codedict.CodeDictManager;
import com.dranolio.framework.utils.codedict.CodeDictSetter;
import com.dranolio.framework.utils.common.ViewBeanUtils;
import com.dranolio.framework.utils.db.WrhRowSet;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.ui.ModelMap;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * 为ViewBean的代码类型的字段自动添加代码含义字段的过滤器
 */
public class CodeDictInterceptorAdapter extends HandlerInterceptorAdapter {

    @Autowired
    MessageSource           messageSource;

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {
        // Spring passes a null ModelAndView when the handler wrote the response itself, so there
        // is no model to decorate.
        if (modelAndView != null) {
            ModelMap model = modelAndView.getModelMap();
            for (Object obj : model.values()) {
                if (obj == null) {
                    continue;
                }
                // The two checks are independent, so an object that is both a row set and a view
                // bean gets both treatments.
                if (obj instanceof WrhRowSet) {
                    initRowSetCode((WrhRowSet) obj);
                }
                if (obj instanceof IViewBean) {
                    initViewCode((IViewBean) obj, CodeDictManager.getViewCodeSetter(obj.getClass()));
                }
            }
        }
    }

    private void initRowSetCode(WrhRowSet rs) {
        List<?> list = rs.getRecords();
        if (list == null || list.isEmpty()) {
            return;
        }
        // Setters are looked up once from the first record's class. Every record is then cast to
        // IViewBean, so a record that is not one throws ClassCastException.
        Class<?> clazz = list.get(0).getClass();
        List<CodeDictSetter> listSetter = CodeDictManager.getViewCodeSetter(clazz);
        Map<String, List<CodeDictViewBean>> codes = rs.codedicts();
        for (Object obj : list) {
            initViewCode((IViewBean) obj, listSetter);
            // The row set's own dictionaries run after the class setters for the same record.
            initViewCode((IViewBean) obj, codes);
        }
    }

    private void initViewCode(IViewBean bean, Map<String, List<CodeDictViewBean>> codes) {
        if (codes == null) {
            return;
        }
        for (Map.Entry<String, List<CodeDictViewBean>> entry : codes.entrySet()) {
            // The value is matched through toString, so an Integer 3 is looked up as "3". A null
            // field value adds no property, while a value missing from the dictionary adds the
            // property with a null name.
            Object value = ViewBeanUtils.getViewBeanValue(bean, entry.getKey());
            if (value != null) {
                bean.addExpandProperty(entry.getKey(), getCodeName(entry.getValue(), value.toString()));
            }
        }
    }

    private void initViewCode(IViewBean bean, List<CodeDictSetter> setters) {
        // A null list means no setters apply to this bean's class, so nothing is done.
        if (setters == null) {
            return;
        }
        for (CodeDictSetter setter : setters) {
            setter.initCodeMc(bean);
        }
    }

    /**
     * Returns null when codeNo is not in the dictionary. codes must not be null.
     */
    private String getCodeName(List<CodeDictViewBean> codes, String codeNo) {
        // The first entry whose code number matches wins; later duplicates are never reached.
        for (CodeDictViewBean cd : codes) {
            if (codeNo.equals(cd.getCodeNo())) {
                return cd.getCodeName();
            }
        }
        return null;
    }

}
