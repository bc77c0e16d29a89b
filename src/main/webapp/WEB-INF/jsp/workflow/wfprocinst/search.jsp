<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>流程实例</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<div id="list"></div>
<p id="pg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
table('list',rows(m),[['appNo','申请号'],['procdef_name','流程'],['flowTitle','标题'],['creator_name','创建人'],['createTime','创建时间'],['procState','状态'],['endTime','结束时间']],
 function(r){return [['查看','/workflow/person/showProcess.spr?'+q({processId:r.procId})]];});
pager('pg',m);
</script>
</body></html>
