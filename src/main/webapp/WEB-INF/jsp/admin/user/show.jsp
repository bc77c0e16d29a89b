<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>用户管理</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>用户管理</h3>
<form action="${pageContext.request.contextPath}/admin/user/searchUser.spr" target="users">用户名 <input name="userName"> 姓名 <input name="realName"> <button type="submit">查找</button></form>
<h4>部门</h4>
<div id="depts"></div>
<iframe name="users" width="100%" height="400"></iframe>
<wrh:json jsVar="m" data="${model}"/>
<script>
var ds=rows(m&&m.rowsets&&m.rowsets.dept);
for(var i=0;i<ds.length;i++)ds[i].id=String(ds[i].deptId);
for(var i=0;i<ds.length;i++)ds[i].parentId=ds[i].parentId==null?null:String(ds[i].parentId);
el('depts').appendChild(tree(nest(ds),function(li,d){item(li,d.deptName,[['用户','/admin/user/deptuser.spr?deptId='+d.deptId,'users'],['新增用户','/admin/user/new.spr?deptId='+d.deptId,'users']]);}));
if(!ds.length)el('depts').textContent='无部门';
</script>
</body></html>
