<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>运行中流程</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>运行中流程</h3>
<p id="msg"></p>
<div id="list"></div>
<wrh:json jsVar="m" data="${models}"/>
<script>
table('list',rows(m),null,function(r){var id=pick(r,['id','id_','processInstanceId']);
 return [['激活',function(){post('/workflow/running/update.spr',{state:'active',id:id});}],['挂起',function(){post('/workflow/running/update.spr',{state:'suspend',id:id});}]];});
</script>
</body></html>
