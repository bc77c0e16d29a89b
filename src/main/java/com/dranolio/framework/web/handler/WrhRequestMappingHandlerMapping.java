/*
 * Registers controller methods as request handlers. For a controller class without a class-level
 * @RequestMapping, it prefixes each method's paths with a path derived from the bean name. That
 * name has underscores turned into slashes and a trailing "Controller" removed. Methods with no
 * path of their own are mapped to that prefix plus "/" plus the method name. Classes that do carry
 * a class-level mapping are registered exactly as Spring built them.
 */
package com.dranolio.framework.web.handler;

import java.lang.reflect.Method;
import java.util.Set;

import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.method.HandlerMethodSelector;
import org.springframework.web.servlet.mvc.condition.PatternsRequestCondition;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

public class WrhRequestMappingHandlerMapping extends RequestMappingHandlerMapping {

    @Override
    protected void detectHandlerMethods(final Object handler) {
        // The handler is either a bean instance or a bean name, whose type is then resolved from
        // the application context.
        Class<?> handlerType = (handler instanceof String ? getApplicationContext().getType((String) handler) : handler.getClass());
        // getUserClass strips a CGLIB proxy subclass, so annotations are read from the
        // user-declared class.
        final Class<?> userType = ClassUtils.getUserClass(handlerType);

        Set<Method> methods = HandlerMethodSelector.selectMethods(userType, new ReflectionUtils.MethodFilter() {
            @Override
            public boolean matches(Method method) {
                if (getMappingForMethod(method, userType) != null) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Only when this is false are the paths rewritten through rebuild.
        boolean classMappingFlag = userType.getAnnotation(RequestMapping.class) != null;
        for (Method method : methods) {
            RequestMappingInfo mapping = getMappingForMethod(method, userType);
            registerHandlerMethod(handler, method, classMappingFlag ? mapping : rebuild(handler, method, mapping));
        }
    }

    private RequestMappingInfo rebuild(Object handler, Method method, RequestMappingInfo mapping) {
        PatternsRequestCondition pattern = mapping.getPatternsCondition();
        // Only the patterns condition is replaced, reusing this mapping's path helper, matcher,
        // suffix, trailing-slash and extension settings. The method, params, headers, consumes,
        // produces and custom conditions are carried over unchanged.
        return new RequestMappingInfo(new PatternsRequestCondition(generatePathSetting(handler, method, pattern.getPatterns()), getUrlPathHelper(), getPathMatcher(), useSuffixPatternMatch(),
                useTrailingSlashMatch(), getFileExtensions()), mapping.getMethodsCondition(), mapping.getParamsCondition(), mapping.getHeadersCondition(), mapping.getConsumesCondition(),
                mapping.getProducesCondition(), mapping.getCustomCondition());
    }

    protected String[] generatePathSetting(Object handler, Method method, Set<String> urls) {
        // When the handler is an instance rather than a bean name, its fully qualified class name
        // is used, dots included.
        String beanName = handler instanceof String ? (String) handler : handler.getClass().getName();
        // Example: bean "user_listController" becomes "/user_listController", then
        // "/user/listController", then "/user/list".
        String name = beanName.startsWith("/") ? beanName : new StringBuilder("/").append(beanName).toString();
        name = name.replace('_', '/');
        if (name.endsWith("Controller")) {
            name = name.substring(0, name.length() - "Controller".length());
        }
        if (urls.size() > 0) {
            String[] result = new String[urls.size()];
            int i = 0;
            // Each url is appended as is with no separator added. "/user/list" with "/query" gives
            // "/user/list/query".
            for (String url : urls) {
                result[i++] = new StringBuilder(name).append(url).toString();
            }
            return result;
        } else {
            // With no pattern, method save gives "/user/list/save".
            return new String[] { new StringBuilder(name).append('/').append(method.getName()).toString() };
        }
    }

}
