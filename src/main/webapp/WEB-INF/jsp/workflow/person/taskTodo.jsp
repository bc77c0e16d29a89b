<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>待办任务</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>待办任务</h3>
<p id="msg"></p>
<div id="list"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>
table('list',rows(m),[['app_no','申请号'],['flow_name','流程'],['flow_title','标题'],['taskName','环节'],['creator','创建人'],['startTime','到达时间'],['sender','办理人']],
 function(r){var t=pick(r,['taskId','task_id']);return [['办理','/workflow/person/showTask.spr?'+q({taskId:t})],
  ['签收',function(){post('/workflow/person/claim.spr',{taskId:t});}],['强制签收',function(){post('/workflow/person/claim.spr',{taskId:t,forceClaim:true});}]];});
</script>
</body></html>
