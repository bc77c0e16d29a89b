<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>系统公告</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>系统公告</h3>
<form id="f" onsubmit="return false">
<input type="hidden" name="ntId"><input type="hidden" name="sendtime">
<p>发布人 <input name="sender"></p>
<p>内容<br><textarea name="messages" rows="5" cols="60"></textarea></p>
<p>状态 <select name="state"><wrh:codedict codeType="update_state" type="options"/></select></p>
<p>备注 <input name="remark" size="60"></p>
<p><button type="button" id="s" onclick="saveForm('/system/sysnotice/saveone.spr')">保存</button>
 <button type="button" id="d" onclick="saveForm('/system/sysnotice/saveone.spr',-1)">删除</button>
 <a href="${pageContext.request.contextPath}/system/sysnotice/all.spr">返回</a></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
fill('f',m);if(isNew(m))el('d').disabled=true;
</script>
</body></html>
