<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>部门</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>部门</h3>
<div id="t"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>
el('t').appendChild(tree(nest(m||[]),function(li,n){item(li,n.text,[['编辑','/admin/dept/forEdit.spr?deptId='+encodeURIComponent(n.id)],['新增下级','/admin/dept/forAdd.spr?parentId='+encodeURIComponent(n.id)]]);}));
if(!(m&&m.length))el('t').textContent='无数据';
</script>
</body></html>
