<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>报表定义</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>报表定义</h3>
<form id="f" onsubmit="return false">
<input type="hidden" name="bbId"><input type="hidden" name="version"><input type="hidden" name="createTime">
<p>名称 <input name="bbName"></p>
<p>类型 <input name="bbType"></p>
<p>分组 <input name="groupName"></p>
<p>地址 <input name="bbUrl" size="60"></p>
<p>备注 <input name="remark" size="60"></p>
<p>授权角色ID(逗号分隔，留空不改) <input name="roleIds" data-opt></p>
<p><button type="button" id="s" onclick="saveForm('/admin/bbmaintain/saveone.spr')">保存</button>
 <button type="button" id="d" onclick="saveForm('/admin/bbmaintain/saveone.spr',-1)">删除</button>
 <a href="${pageContext.request.contextPath}/admin/bbmaintain/all.spr">返回</a></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
fill('f',m);if(isNew(m))el('d').disabled=true;
</script>
</body></html>
