<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>登录控制</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>登录控制</h3>
<form id="f" onsubmit="return false">
<input type="hidden" name="accessId"><input type="hidden" name="version"><input type="hidden" name="createTime">
<p>类型 <select name="accessType"><wrh:codedict codeType="login_access_type" type="options"/></select></p>
<p>地址/资源 <input name="res" size="60"></p>
<p>名称 <input name="resName"></p>
<p>状态 <select name="state"><wrh:codedict codeType="update_state" type="options"/></select></p>
<p>说明 <input name="remark" size="60"></p>
<p><button type="button" id="s" onclick="saveForm('/system/loginaccess/saveone.spr')">保存</button>
 <button type="button" id="d" onclick="saveForm('/system/loginaccess/saveone.spr',-1)">删除</button>
 <a href="${pageContext.request.contextPath}/system/loginaccess/all.spr">返回</a></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
fill('f',m);if(isNew(m))el('d').disabled=true;
</script>
</body></html>
