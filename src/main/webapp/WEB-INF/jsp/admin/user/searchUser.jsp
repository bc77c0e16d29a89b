<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>查找用户</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>查找用户</h3>
<form id="f" action="${pageContext.request.contextPath}/admin/user/searchUser.spr">用户名 <input name="userName"> 姓名 <input name="realName"> <button type="submit">查找</button></form>
<div id="list"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>
fill('f',params());
table('list',rows(m),[['userId','编号'],['userName','用户名'],['realName','姓名'],['deptId','部门'],['tel','电话']],
 function(r){return [['编辑','/admin/user/one.spr?userId='+r.userId],['角色','/admin/user/queryuserrole.spr?userId='+r.userId]];});
</script>
</body></html>
