<#assign path = package?replace(".", "/") + "/" + className?lower_case>
<#assign cols><#list columns as c>['${c.property}','${c.label!c.property}']<#sep>,</#list></#assign>
<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>${tableLabel!}</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>${tableLabel!}</h3>
<div id="one"></div>
<p><a href="${r"${pageContext.request.contextPath}"}/${path}/init.spr">返回</a></p>
<wrh:json jsVar="m" data="${r"${model}"}"/>
<script>fields('one',m,[${cols}]);</script>
</body></html>
