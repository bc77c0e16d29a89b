<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>菜单权限</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>菜单权限</h3>
<div id="one"></div>
<p><a href="${pageContext.request.contextPath}/system/menu/show.spr">返回</a></p>
<iframe id="list" width="100%" height="500"></iframe>
<wrh:json jsVar="m" data="${model}"/>
<script>
fields('one',m,[['menuId','编号'],['menuTitle','标题'],['menuUrl','地址']]);
if(m&&m.menuId!=null)el('list').src=url('/system/menu/menupermission.spr?menuId='+m.menuId);
</script>
</body></html>
