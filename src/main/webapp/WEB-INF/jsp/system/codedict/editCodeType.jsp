<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>代码类型</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>代码类型</h3>
<form id="f" onsubmit="return false">
<input type="hidden" name="typeId">
<p>代码类型 <input name="codeType"></p>
<p>模块 <select name="moduleName"><wrh:codedict codeType="module" type="options"/></select></p>
<p>顺序 <input name="seq"></p>
<p>说明 <input name="remark" size="60"></p>
<p><button type="button" id="s" onclick="saveForm('/system/codedict/saveCodeType.spr')">保存</button>
 <button type="button" id="d" onclick="saveForm('/system/codedict/saveCodeType.spr',-1)">删除</button>
 <a href="${pageContext.request.contextPath}/system/codedict/all.spr">返回</a></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
fill('f',m);if(isNew(m))el('d').disabled=true;
</script>
</body></html>
