<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>角色</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>角色</h3>
<form id="f" onsubmit="return false">
<input type="hidden" name="roleId">
<p>名称 <input name="roleName"></p>
<p>说明 <input name="roleDesc" size="60"></p>
<p>系统角色 <input type="checkbox" name="sys"></p>
<p><button type="button" id="s" onclick="saveForm('/admin/role/saveone.spr')">保存</button>
 <button type="button" id="d" onclick="saveForm('/admin/role/saveone.spr',-1)">删除</button>
 <a href="${pageContext.request.contextPath}/admin/role/all.spr">返回</a></p>
</form>
<h4>权限</h4>
<form id="p" onsubmit="return false"><div id="perm"></div></form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
fill('f',m);if(isNew(m))el('d').disabled=true;
table('perm',(m&&m.permission)||[],[['menu_title','菜单'],['permissionLabel','权限'],['permissionName','名称'],['resUrl','资源']],null,
 ['permissions','permissionId',function(r){return r.checked==1||r.checked===true;}]);
el('s').onclick=function(){var p=checked('p','permissions');saveForm('/admin/role/saveone.spr',null,{permissions:p.length?p:['']});};
</script>
</body></html>
