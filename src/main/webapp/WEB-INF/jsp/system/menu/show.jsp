<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>菜单</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>菜单</h3>
<p><a href="${pageContext.request.contextPath}/system/menu/forAdd.spr?parentId=0">新增顶级菜单</a> <a href="#" onclick="post('/system/menu/refreshCache.spr',{});return false">刷新URL权限</a></p>
<p id="msg"></p>
<div id="t"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>
var ms=rows(m);
for(var i=0;i<ms.length;i++){ms[i].id=String(ms[i].menuId);ms[i].parentId=ms[i].parentId==null?null:String(ms[i].parentId);}
el('t').appendChild(tree(nest(ms),function(li,n){item(li,n.menuTitle+' '+show(n.menuUrl)+(n.enabled?'':' (停用)'),
 [['编辑','/system/menu/forEdit.spr?menuId='+n.menuId],['新增下级','/system/menu/forAdd.spr?parentId='+n.menuId],['权限','/system/menu/editpermission.spr?menuId='+n.menuId]]);}));
if(!ms.length)el('t').textContent='无数据';
</script>
</body></html>
