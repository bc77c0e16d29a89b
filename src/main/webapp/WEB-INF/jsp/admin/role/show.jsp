<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>角色</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>角色</h3>
<div id="one"></div>
<h4>权限</h4>
<div id="list"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>
fields('one',m,[['roleId','编号'],['roleName','名称'],['roleDesc','说明'],['sys','系统角色']]);
table('list',((m&&m.permission)||[]).filter(function(r){return r.checked==1||r.checked===true;}),[['menu_title','菜单'],['permissionLabel','权限'],['permissionName','名称'],['resUrl','资源']]);
</script>
</body></html>
