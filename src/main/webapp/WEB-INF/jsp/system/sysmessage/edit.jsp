<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>系统消息</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>系统消息</h3>
<form id="f" onsubmit="return false">
<input type="hidden" name="msgId"><input type="hidden" name="sendtime"><input type="hidden" name="readtime">
<p>发送人 <input name="sender"></p>
<p>接收人 <input name="receiver"></p>
<p>内容<br><textarea name="messages" rows="5" cols="60"></textarea></p>
<p>状态 <select name="state"><wrh:codedict codeType="read_state" type="options"/></select></p>
<p>备注 <input name="remark" size="60"></p>
<p><button type="button" id="s" onclick="saveForm('/system/sysmessage/saveone.spr')">保存</button>
 <button type="button" id="d" onclick="saveForm('/system/sysmessage/saveone.spr',-1)">删除</button>
 <a href="${pageContext.request.contextPath}/system/sysmessage/all.spr">返回</a></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
fill('f',m);if(isNew(m))el('d').disabled=true;
</script>
</body></html>
