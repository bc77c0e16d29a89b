<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>用户</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>用户</h3>
<form id="f" onsubmit="return false">
<p>用户名 <input name="userName" readonly></p>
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
 <button type="button" onclick="if(confirm('确定删除？'))post('/admin/user/deluser.spr',{userId:m.userId})">删除用户</button>
 <button type="button" onclick="post('/admin/user/useroption.spr',{userId:m.userId,option:'changepw'})">重置密码</button>
 <button type="button" onclick="post('/admin/user/useroption.spr',{userId:m.userId,option:'lock',param:!fv('locked').checked})">锁定/解锁</button>
 <button type="button" onclick="post('/admin/user/useroption.spr',{userId:m.userId,option:'enabled',param:!fv('enabled').checked})">启用/停用</button>
 <button type="button" onclick="post('/admin/user/createSecurityCode.spr',{userId:m.userId})">生成安全码</button>
 <a href="#" onclick="location.href=url('/admin/user/queryuserrole.spr?userId='+m.userId);return false">角色</a>
 <a href="${pageContext.request.contextPath}/admin/user/show.spr">返回</a></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
fill('f',m);if(isNew(m))el('d').disabled=true;
</script>
</body></html>
