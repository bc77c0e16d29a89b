<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>短信</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>短信</h3>
<form id="f" onsubmit="return false">
<input type="hidden" name="smsId"><input type="hidden" name="rcvtime"><input type="hidden" name="snditme">
<p>发送人 <input name="sender"></p>
<p>接收人 <input name="receiver"></p>
<p>内容<br><textarea name="message" rows="5" cols="60"></textarea></p>
<p>发送状态 <input name="sendState"></p>
<p>方向 <input name="direction"></p>
<p><button type="button" id="s" onclick="saveForm('/system/syssms/saveone.spr')">保存</button>
 <button type="button" id="d" onclick="saveForm('/system/syssms/saveone.spr',-1)">删除</button>
 <a href="${pageContext.request.contextPath}/system/syssms/all.spr">返回</a></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
fill('f',m);if(isNew(m))el('d').disabled=true;
</script>
</body></html>
