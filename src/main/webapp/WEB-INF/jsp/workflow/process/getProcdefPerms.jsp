<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>流程权限</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>流程权限</h3>
<div id="list"></div>
<h4>新增</h4>
<form id="f" onsubmit="return false">
<p>权限类型 <select name="procPermType"><wrh:codedict codeType="proc_perm_type" type="options"/></select>
 参与者类型 <select name="actorType"><wrh:codedict codeType="actor_type" type="options"/></select></p>
<p>参与者 <input name="actorAttr"> 单位 <input name="comNo"></p>
<p><button type="button" onclick="save('/workflow/process/saveprocdefPerm.spr','f',{procKey:params().procKey},1,null,reload)">新增</button>
 <a href="${pageContext.request.contextPath}/workflow/process/all.spr">返回</a></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
function reload(o){if(o&&o.success)setTimeout(function(){location.reload();},800);}
table('list',rows(m),[['defId','编号'],['procKey','流程KEY'],['procPermType','权限类型'],['actorType','参与者类型'],['actorAttr','参与者'],['comNo','单位']],
 function(r){return [['删除',function(){if(!confirm('确定删除？'))return;var o={};for(var k in r)if(r[k]==null||typeof r[k]!='object')o[k]=r[k];o._status=-1;
  post('/workflow/process/saveprocdefPerm.spr',{_Entity:JSON.stringify(o)},reload);}]];});
</script>
</body></html>
