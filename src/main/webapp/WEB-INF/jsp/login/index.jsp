<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%
	// Message of a failed form login: the failure handler answers an ajax login with
	// {"success":false,"message":...}; a plain post is redirected here, where the message may be in
	// the session (Spring Security's standard failure handler) or only flagged by an "error" parameter.
	String loginMsg = null;
	Object loginEx = session.getAttribute("SPRING_SECURITY_LAST_EXCEPTION");
	if (loginEx instanceof Exception) {
		loginMsg = ((Exception) loginEx).getMessage();
		session.removeAttribute("SPRING_SECURITY_LAST_EXCEPTION");
	}
	if (loginMsg == null && request.getParameter("error") != null) {
		loginMsg = "登录失败，请检查用户名、密码和安全码";
	}
%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>登录</title></head><body>
<h3>系统登录</h3>
<%-- data-key: the session key; a client program that holds a machine code puts DESCipher.encodeHex(key, macCode) in userKey (README) --%>
<form id="f" method="post" action="${pageContext.request.contextPath}/login/check.spr" data-key="${sessionScope.key}">
<input type="hidden" name="userKey">
<p>用户名 <input name="j_username" autofocus></p>
<p>密　码 <input type="password" name="j_password"></p>
<p id="vc">安全码 <input name="validateCode"> <small>(非信任地址登录时必填)</small></p>
<p><button type="submit">登录</button></p>
</form>
<p id="msg"><%= loginMsg == null ? "" : org.springframework.web.util.HtmlUtils.htmlEscape(loginMsg) %></p>
<script>
if ('${isSafe}' == 'true') document.getElementById('vc').hidden = true;
var f = document.getElementById('f'), tried = false;
f.onsubmit = function () {
	if (tried || !window.XMLHttpRequest || !window.JSON) return true;
	var e = f.elements, d = {j_username: e.j_username.value, j_password: e.j_password.value, validateCode: e.validateCode.value, userKey: e.userKey.value, ajax: 'true'}, s = [];
	for (var k in d) s.push(k + '=' + encodeURIComponent(d[k]));
	var x = new XMLHttpRequest();
	x.open('POST', f.action, true);
	x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
	x.onreadystatechange = function () {
		if (x.readyState != 4) return;
		var o = null;
		try { o = JSON.parse(x.responseText); } catch (e) {}
		if (o && o.success) location.href = o.page || '${pageContext.request.contextPath}/work/index.spr';
		else if (o) document.getElementById('msg').textContent = o.message || '登录失败';
		else { tried = true; f.submit(); }
	};
	x.send(s.join('&'));
	return false;
};
</script>
</body></html>
