<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>登录控制</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>登录控制</h3>
<p><a href="${pageContext.request.contextPath}/system/loginaccess/new.spr">新增</a> <a href="#" onclick="post('/system/loginaccess/refreshCache.spr',{});return false">刷新安全IP</a></p>
<p id="msg"></p>
<div id="list"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>
table('list',rows(m),[['accessId','编号'],['accessType','类型'],['res','地址/资源'],['resName','名称'],['state','状态'],['createTime','创建时间'],['remark','说明']],function(r){return [['查看','/system/loginaccess/show.spr?accessId='+r.accessId],['编辑','/system/loginaccess/edit.spr?accessId='+r.accessId]];});
</script>
</body></html>
