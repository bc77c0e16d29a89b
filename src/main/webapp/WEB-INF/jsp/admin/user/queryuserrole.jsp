<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>用户角色</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>用户角色</h3>
<form id="f" onsubmit="return false">
<div id="list"></div>
<p><button type="button" onclick="var r=checked('f','roleId');post('/admin/user/saverole.spr',{userId:params().userId,roleId:r.length?r:['']})">保存</button></p>
<p>复制这些角色给用户ID(逗号分隔) <input name="toUserId"> <button type="button" onclick="post('/admin/user/copyrole.spr',{userId:params().userId,toUserId:fv('toUserId').value.split(',')})">复制</button></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
table('list',rows(m),[['roleId','编号'],['roleName','名称'],['roleDesc','说明']],null,['roleId','roleId',function(r){return r.checked==1||r.checked===true;}]);
</script>
</body></html>
