<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>部门</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>部门</h3>
<form id="f" onsubmit="return false">
<input type="hidden" name="deptId"><input type="hidden" name="parentId"><input type="hidden" name="version">
<p>名称 <input name="deptName"></p>
<p>单位编号(取上级) <input name="comNo" readonly></p>
<p>类型 <select name="deptType"><wrh:codedict codeType="dept_type" type="options"/></select></p>
<p>状态 <select name="deptState"><wrh:codedict codeType="update_state" type="options"/></select></p>
<p>描述 <input name="description" size="60"></p>
<p>顺序 <input name="seq"></p>
<p><button type="button" id="s" onclick="saveForm('/admin/dept/save.spr')">保存</button>
 <button type="button" id="d" onclick="saveForm('/admin/dept/save.spr',-1)">删除</button>
 <a href="${pageContext.request.contextPath}/admin/dept/show.spr">返回</a></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
fill('f',m);if(isNew(m))el('d').disabled=true;
if(m&&m.success===false&&!('deptId' in m)){say(m.message);el('f').hidden=true;}
</script>
</body></html>
