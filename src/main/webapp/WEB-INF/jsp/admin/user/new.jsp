<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>新增用户</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>新增用户</h3>
<form id="f" onsubmit="return false">
<p>用户名 <input name="userName"> <button type="button" onclick="post('/admin/user/checkUsername.spr',{param:fv('userName').value},function(o){if(o)say(o.info);})">检查</button></p>
<input type="hidden" name="userId"><input type="hidden" name="deptId"><input type="hidden" name="version">
<p>部门 <input name="deptName" readonly></p>
<p>姓名 <input name="realName"></p>
<p>昵称 <input name="nickName"></p>
<p>性别 <select name="sex"><wrh:codedict codeType="sex" type="options"/></select></p>
<p>电话 <input name="tel"></p>
<p>邮箱 <input name="email" size="40"></p>
<p>身份证号 <input name="idcard" size="30"></p>
<p>顺序 <input name="seq"></p>
<p>启用 <input type="checkbox" name="enabled"></p>
<p>锁定 <input type="checkbox" name="locked"></p>
<p>角色ID(逗号分隔，留空不改) <input name="roleIds" data-opt></p>
<p><button type="button" id="s" onclick="saveForm('/admin/user/saveuser.spr')">保存</button>
 <button type="button" id="d" hidden></button>
 <a href="${pageContext.request.contextPath}/admin/user/show.spr">返回</a></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
fill('f',m);if(isNew(m))el('d').disabled=true;
</script>
</body></html>
