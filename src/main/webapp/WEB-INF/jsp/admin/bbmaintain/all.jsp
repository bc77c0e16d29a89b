<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>报表定义</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>报表定义</h3>
<p><a href="${pageContext.request.contextPath}/admin/bbmaintain/new.spr">新增报表</a></p>
<div id="list"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>
table('list',rows(m),[['bbId','编号'],['bbName','名称'],['bbType','类型'],['groupName','分组'],['bbUrl','地址'],['createTime','创建时间'],['remark','备注']],
 function(r){return [['编辑','/admin/bbmaintain/edit.spr?bbId='+r.bbId],['权限','/admin/bbmaintain/querybbpermission.spr?bbId='+r.bbId]];});
</script>
</body></html>
