<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>已办任务</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>已办任务</h3>
<form id="f" onsubmit="search('f');return false">
<p>日期 <input name="startRq" size="10"> 至 <input name="endRq" size="10"> (yyyy-MM-dd) 申请号 <input name="appNo" size="12"></p>
<p>流程 <input name="flowName" size="12"> 环节 <input name="taskName" size="12"> 标题 <input name="flowTitle" size="12"> <button type="submit">查询</button></p>
</form>
<div id="list"></div>
<p id="pg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
try{fill('f',JSON.parse(params().data||'{}'));}catch(e){}
table('list',rows(m),[['app_no','申请号'],['flow_name','流程'],['flow_title','标题'],['taskName','环节'],['sendTime','办理时间'],['proc_state','流程状态']],
 function(r){return r.procId?[['查看','/workflow/person/showProcess.spr?'+q({processId:r.procId})]]:[];});
pager('pg',m);
</script>
</body></html>
