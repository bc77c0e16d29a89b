<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>代码类型</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>代码类型</h3>
<p><a href="${pageContext.request.contextPath}/system/codedict/newCodeType.spr">新增代码类型</a> <a href="#" onclick="post('/system/codedict/refreshCache.spr',{});return false">刷新代码缓存</a> <a href="#" onclick="post('/system/sysconfig/refreshSqlCache.spr',{});return false">刷新SQL缓存</a></p>
<p id="msg"></p>
<div id="list"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>
table('list',rows(m),[['typeId','编号'],['codeType','代码类型'],['moduleName','模块'],['seq','顺序'],['remark','说明']],
 function(r){return [['编辑','/system/codedict/editCodeType.spr?typeId='+r.typeId],['代码','/system/codedict/showCodeDictList.spr?typeId='+r.typeId]];});
</script>
</body></html>
