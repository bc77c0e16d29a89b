<#assign path = package?replace(".", "/") + "/" + className?lower_case>
<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>${tableLabel!}</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>${tableLabel!}</h3>
<form id="f" onsubmit="return false">
<#list columns as c>
<#if (c.pk == "true" && c.generationType != "") || c.version == "true">
<input type="hidden" name="${c.property}">
<#elseif c.code != "">
<p>${c.label!c.property} <select name="${c.property}"><wrh:codedict codeType="${c.code}" type="options"/></select></p>
<#else>
<p>${c.label!c.property} <input name="${c.property}"></p>
</#if>
</#list>
<p><button type="button" id="s" onclick="saveForm('/${path}/saveone.spr')">保存</button>
 <button type="button" id="d" onclick="saveForm('/${path}/saveone.spr',-1)">删除</button>
 <a href="${r"${pageContext.request.contextPath}"}/${path}/init.spr">返回</a></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${r"${model}"}"/>
<script>
fill('f',m);if(isNew(m))el('d').disabled=true;
</script>
</body></html>
