<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>系统公告</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>系统公告</h3>
<p><a href="${pageContext.request.contextPath}/system/sysnotice/new.spr">发布公告</a> <a href="${pageContext.request.contextPath}/system/sysnotice/show.spr">浏览</a></p>
<div id="list"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>table('list',rows(m),[['ntId','编号'],['sender','发布人'],['messages','内容'],['sendtime','发布时间'],['state','状态'],['remark','备注']],function(r){return [['编辑','/system/sysnotice/edit.spr?ntId='+r.ntId]];});</script>
</body></html>
