<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>登录控制</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>登录控制</h3>
<div id="one"></div>
<p><a href="${pageContext.request.contextPath}/system/loginaccess/all.spr">返回</a></p>
<wrh:json jsVar="m" data="${model}"/>
<script>fields('one',m,[['accessId','编号'],['accessType','类型'],['res','地址/资源'],['resName','名称'],['state','状态'],['createTime','创建时间'],['remark','说明']]);</script>
</body></html>
