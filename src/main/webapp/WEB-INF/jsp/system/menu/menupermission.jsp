<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>权限</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<div id="list"></div>
<h4>权限</h4>
<form id="f" onsubmit="return false">
<input type="hidden" name="permissionId"><input type="hidden" name="menuId"><input type="hidden" name="version">
<p>名称 <input name="permissionName"> 显示名 <input name="permissionLabel"> 顺序 <input name="seq" size="4"></p>
<p>资源 <input name="resUrl" size="30"> 说明 <input name="remark" size="30"></p>
<p><button type="button" onclick="fv('menuId').value=params().menuId||'';save('/system/menu/savepermission.spr','f',p,null,null,reload)">保存</button>
 <button type="button" onclick="if(p._status!=1)del('/system/menu/savepermission.spr','f',p,null,reload)">删除</button>
 <button type="button" onclick="p={_status:1};el('f').reset();">新建</button></p>
</form>
<p id="msg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
var p={_status:1},list=rows(m);
function reload(o){if(o&&o.success)setTimeout(function(){location.reload();},800);}
table('list',list,[['permissionId','编号'],['permissionName','名称'],['permissionLabel','显示名'],['resUrl','资源'],['seq','顺序'],['remark','说明']],
 function(r){return [['编辑',function(){p=r;p._status=0;el('f').reset();fill('f',p);}]];});
</script>
</body></html>
