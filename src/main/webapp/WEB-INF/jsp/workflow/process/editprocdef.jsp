<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>流程属性</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>流程属性</h3>
<div id="one"></div>
<form id="f" onsubmit="return false">
<p>管理员用户名 <input name="mgrUser"></p>
<p>所属单位 <select name="comNo"><wrh:codedict codeType="COM_NO" type="options"/></select></p>
<p><button type="button" onclick="save('/workflow/process/saveprocdef.spr','f',{procKey:m&&m.key})">保存</button>
 <a href="${pageContext.request.contextPath}/workflow/process/all.spr">返回</a></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
fields('one',m,[['id','流程ID'],['key','流程KEY'],['name','名称'],['mgrUserName','管理员'],['comName','单位']]);
fill('f',m);
</script>
</body></html>
