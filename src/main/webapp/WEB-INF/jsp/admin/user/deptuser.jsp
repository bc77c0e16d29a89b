<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>部门用户</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>部门用户</h3>
<form id="f" method="post" action="${pageContext.request.contextPath}/admin/user/transeferDept.spr">
<input type="hidden" name="deptId">
<div id="list"></div>
<p>转移所选用户到部门ID <input name="newDeptId"> <button type="button" onclick="post('/admin/user/transeferDept.spr',{deptId:fv('deptId').value,newDeptId:fv('newDeptId').value,userId:checked('f','userId')})">转移</button></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
fv('deptId').value=params().deptId||'';
table('list',rows(m),[['userId','编号'],['userName','用户名'],['realName','姓名'],['tel','电话'],['enabled','启用'],['locked','锁定']],
 function(r){return [['编辑','/admin/user/one.spr?userId='+r.userId],['角色','/admin/user/queryuserrole.spr?userId='+r.userId]];},['userId','userId']);
</script>
</body></html>
