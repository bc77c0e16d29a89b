<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>个人信息</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>个人信息</h3>
<div id="one"></div>
<h4>修改密码</h4>
<form id="f" onsubmit="return false">
<p>原密码 <input type="password" name="oldpw"></p>
<p>新密码 <input type="password" name="newpw"></p>
<p>确认新密码 <input type="password" name="newpw2"></p>
<p><button type="button" onclick="if(fv('newpw').value!=fv('newpw2').value){say('两次输入的新密码不一致');return;}post('/work/changepw.spr',{oldpw:fv('oldpw').value,newpw:fv('newpw').value})">修改</button></p>
</form>
<p id="msg"></p>
<%
	// Only the shown fields go into the page: getMyInfo leaves the password hash in the bean.
	Object my = request.getAttribute("model");
	if (my instanceof com.dranolio.framework.api.interfaces.IViewBean) {
		java.util.Map<String, Object> all = ((com.dranolio.framework.api.interfaces.IViewBean) my).mapValue();
		java.util.Map<String, Object> shown = new java.util.HashMap<String, Object>();
		for (String k : new String[] { "userName", "realName", "nickName", "comName", "deptName", "sex", "tel", "email",
				"loginTime", "loginIp" }) {
			shown.put(k, all.get(k));
		}
		request.setAttribute("shown", shown);
	}
%>
<wrh:json jsVar="m" data="${shown}"/>
<script>fields('one',m,[['userName','用户名'],['realName','姓名'],['nickName','昵称'],['comName','单位'],['deptName','部门'],['sex','性别'],['tel','电话'],['email','邮箱'],['loginTime','登录时间'],['loginIp','登录地址']]);</script>
</body></html>
