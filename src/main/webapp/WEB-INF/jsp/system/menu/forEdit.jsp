<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>菜单</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3 id="h">菜单</h3>
<form id="f" onsubmit="return false">
<div id="menuf">
<input type="hidden" name="menuId"><input type="hidden" name="parentId">
<p>标题 <input name="menuTitle"></p>
<p>地址 <input name="menuUrl" size="40"></p>
<p>顺序 <input name="seq"></p>
<p>启用 <input type="checkbox" name="enabled"></p>
</div>
<p><button type="button" id="s">保存</button> <button type="button" id="d">删除</button> <a id="back" href="${pageContext.request.contextPath}/system/menu/show.spr">返回</a></p>
</form>
<div id="deptf" hidden>
<p>名称 <input name="deptName"></p>
<p>单位编号(取上级) <input name="comNo" readonly></p>
<p>类型 <select name="deptType"><wrh:codedict codeType="dept_type" type="options"/></select></p>
<p>状态 <select name="deptState"><wrh:codedict codeType="update_state" type="options"/></select></p>
<p>描述 <input name="description" size="60"></p>
<p>顺序 <input name="seq"></p>
<input type="hidden" name="parentId">
</div>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
var u='/system/menu/save.spr';
if(m&&'deptType' in m){u='/admin/dept/save.spr';el('h').textContent='部门';el('back').href=url('/admin/dept/show.spr');
 var mf=el('menuf');mf.parentNode.replaceChild(el('deptf'),mf);el('deptf').hidden=false;}
if(!m)say('菜单不存在或已被删除');
fill('f',m);if(isNew(m))el('d').disabled=true;
el('s').onclick=function(){saveForm(u);};el('d').onclick=function(){saveForm(u,-1);};
</script>
</body></html>
