<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>代码</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>代码</h3>
<div id="one"></div>
<p><a id="add" href="#">新增代码</a> <a href="${pageContext.request.contextPath}/system/codedict/all.spr">返回</a></p>
<iframe id="list" name="list" width="100%" height="450"></iframe>
<wrh:json jsVar="m" data="${model}"/>
<script>
fields('one',m,[['codeType','代码类型'],['moduleName','模块'],['remark','说明']]);
if(m&&m.codeType){el('list').src=url('/system/codedict/codeDictList.spr?'+q({codeType:m.codeType}));
 el('add').href=url('/system/codedict/newCodeDict.spr?'+q({codeType:m.codeType,isChild:false}));el('add').target='list';}
</script>
</body></html>
