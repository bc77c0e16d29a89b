<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>注册客户端</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>注册客户端</h3>
<p>请将本机授权码提交给管理员登记后再登录。</p>
<p><a href="${pageContext.request.contextPath}/login/index.spr">返回登录</a></p>
</body></html>
