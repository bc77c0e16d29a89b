<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>工作台</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<p>当前用户：<b id="user"></b> <a href="${pageContext.request.contextPath}/work/myinfo.spr" target="main">个人信息</a> <a href="${pageContext.request.contextPath}/work/welcome.spr" target="main">公告</a> <a href="${pageContext.request.contextPath}/login/logout.spr" target="_top">退出</a></p>
<table><tr><td valign="top" style="white-space:nowrap"><div id="menu"></div></td>
<td valign="top" width="100%"><iframe name="main" src="${pageContext.request.contextPath}/work/welcome.spr" width="100%" height="600"></iframe></td></tr></table>
<wrh:json jsVar="menu" data="${menu}"/>
<wrh:json jsVar="realname" data="${userInfo.realname}"/>
<wrh:json jsVar="username" data="${userInfo.username}"/>
<script>
el('user').textContent=(realname||'')+(username?' ('+username+')':'');
function menuUrl(n){var a=n.attributes||{},u=pick(n,['url','menuUrl'])||a.url||a.menuUrl,b=n.menu_url||a.menu_url;
 if(u&&b&&b.indexOf('cmp_')==0)u='/'+b.substring(4).replace(/_/g,'/')+'/'+u.substring(b.length);
 if(u&&/\/system\/syslog\/show\.spr$/.test(u))u+='?data=%7B%7D';
 return u;}
el('menu').appendChild(tree(menu||[],function(li,n){var u=menuUrl(n);if(u)li.appendChild(link(show(n.text),u,'main'));else li.appendChild(document.createTextNode(show(n.text)));}));
if(!(menu&&menu.length))el('menu').textContent='没有可用的菜单';
</script>
</body></html>
