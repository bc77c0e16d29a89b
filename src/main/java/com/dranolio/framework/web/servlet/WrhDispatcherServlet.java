/*
 * Extends Spring's dispatcher servlet. Every request is decoded as UTF-8, and before dispatch the
 * absolute base URL of the application is stored in the request attribute "contextPath". The
 * "basePath" init parameter is read once at init.
 */
package com.dranolio.framework.web.servlet;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

public class WrhDispatcherServlet extends DispatcherServlet {

    private static final Logger log              = LoggerFactory.getLogger("WrhFrameWork");

    private static final long   serialVersionUID = 1557348045190722960L;

    private String              basePath;

    @Override
    public void init(ServletConfig config) throws ServletException {
        // super.init runs first so the servlet and its Spring context are initialised before the
        // parameter is read.
        super.init(config);
        basePath = config.getInitParameter("basePath");
    }

    private void initAppEnv(ApplicationContext context) {

    }

    @Override
    protected void doService(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The encoding only affects parameter parsing if it is set before any parameter is read,
        // hence before super.doService.
        request.setCharacterEncoding("UTF-8");
        StringBuilder sb = new StringBuilder();
        sb.append(request.getScheme());
        sb.append("://").append(request.getServerName()).append(":").append(request.getServerPort());
        String contextPath = getServletContext().getContextPath();
        // The root context has an empty context path, so nothing is appended and the value ends at
        // the port.
        if (!contextPath.isEmpty()) {
            sb.append(contextPath);
        }
        request.setAttribute("contextPath", sb.toString());
        super.doService(request, response);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
