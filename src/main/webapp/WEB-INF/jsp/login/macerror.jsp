<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>授权码错误</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>授权码错误</h3>
<p>客户端授权码 <b><%= request.getAttribute("maccode") == null ? "" : org.springframework.web.util.HtmlUtils.htmlEscape(String.valueOf(request.getAttribute("maccode"))) %></b> 未登记或已失效，请联系管理员。</p>
<p><a href="${pageContext.request.contextPath}/login/index.spr">返回登录</a></p>
</body></html>
