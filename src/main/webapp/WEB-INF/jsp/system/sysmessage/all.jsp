<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>系统消息</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>系统消息</h3>
<p><a href="${pageContext.request.contextPath}/system/sysmessage/new.spr">新增</a></p>
<div id="list"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>
table('list',rows(m),[['msgId','编号'],['sender','发送人'],['receiver','接收人'],['messages','内容'],['sendtime','发送时间'],['state','状态'],['readtime','阅读时间'],['remark','备注']],function(r){return [['查看','/system/sysmessage/show.spr?msgId='+encodeURIComponent(r.msgId)],['编辑','/system/sysmessage/edit.spr?msgId='+encodeURIComponent(r.msgId)]];});
</script>
</body></html>
