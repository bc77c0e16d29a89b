<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>短信</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>短信</h3>
<p><a href="${pageContext.request.contextPath}/system/syssms/new.spr">新增</a></p>
<div id="list"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>
table('list',rows(m),[['smsId','编号'],['sender','发送人'],['receiver','接收人'],['message','内容'],['sendState','发送状态'],['direction','方向'],['rcvtime','接收时间'],['snditme','发送时间']],function(r){return [['查看','/system/syssms/show.spr?smsId='+encodeURIComponent(r.smsId)],['编辑','/system/syssms/edit.spr?smsId='+encodeURIComponent(r.smsId)]];});
</script>
</body></html>
