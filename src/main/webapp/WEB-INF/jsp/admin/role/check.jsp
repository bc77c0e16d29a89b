<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>角色删除检查</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>不能删除的角色</h3>
<div id="list"></div>
<p><a href="${pageContext.request.contextPath}/admin/role/all.spr">返回</a></p>
<wrh:json jsVar="m" data="${model}"/>
<script>table('list',rows(m),[['roleId','编号'],['roleName','名称'],['msg','原因']]);</script>
</body></html>
