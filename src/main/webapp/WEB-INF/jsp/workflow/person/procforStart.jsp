<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>发起流程</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>可发起的流程</h3>
<div id="list"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>
table('list',rows(m),[['name_','名称'],['key_','KEY'],['id_','流程ID'],['com_no','单位'],['mgr_user','管理员']],
 function(r){return [['发起','/workflow/person/showFlowStart.spr?'+q({flowId:pick(r,['id_','flowId','id','key_'])})]];});
</script>
</body></html>
