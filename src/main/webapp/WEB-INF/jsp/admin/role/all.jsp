<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>角色</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>角色</h3>
<p><a href="${pageContext.request.contextPath}/admin/role/new.spr">新增角色</a> <a href="#" onclick="post('/admin/role/refreshCache.spr',{});return false">刷新权限缓存</a></p>
<form method="post" action="${pageContext.request.contextPath}/admin/role/check.spr">
<div id="list"></div>
<p><button type="submit">检查所选角色能否删除</button></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
table('list',rows(m),[['roleId','编号'],['roleName','名称'],['roleDesc','说明'],['sys','系统角色']],
 function(r){return [['查看','/admin/role/show.spr?roleId='+r.roleId],['编辑','/admin/role/edit.spr?roleId='+r.roleId],['用户','/admin/role/user.spr?roleId='+r.roleId]];},['roleId','roleId']);
</script>
</body></html>
