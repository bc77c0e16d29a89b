<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>流程定义</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>流程定义</h3>
<form method="post" enctype="multipart/form-data" action="${pageContext.request.contextPath}/workflow/process/deploy.spr" target="_blank">
 导入流程文件 <input type="file" name="file"> <button type="submit">部署</button></form>
<p id="msg"></p>
<div id="list"></div>
<wrh:json jsVar="m" data="${models}"/>
<script>
table('list',rows(m),null,function(r){var id=pick(r,['id_','id']),key=pick(r,['key_','key']),dep=pick(r,['deployment_id_','deploymentId']),a=[];
 if(id!=null)a.push(['属性','/workflow/process/editprocdef.spr?'+q({id:id})]);
 if(key!=null)a.push(['权限','/workflow/process/getProcdefPerms.spr?'+q({procKey:key})]);
 if(dep!=null)a.push(['删除',function(){if(confirm('确定删除？'))post('/workflow/process/delete.spr',{deploymentId:dep});}]);
 return a;});
</script>
</body></html>
