<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>系统日志</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>系统日志</h3>
<form id="f" onsubmit="search('f');return false">
<p>日期 <input name="startRq" size="10"> 至 <input name="endRq" size="10"> (yyyy-MM-dd)
 用户 <input name="username" size="10"> 分组 <input name="loggroup" size="10"></p>
<p>内容 <input name="msg"> IP <input name="ip" size="15"> <button type="submit">查询</button></p>
</form>
<div id="list"></div>
<p id="pg"></p>
<wrh:json jsVar="m" data="${model}"/>
<script>
try{fill('f',JSON.parse(params().data||'{}'));}catch(e){}
table('list',rows(m),[['logTime','时间'],['username','用户'],['ip','IP'],['logGroup','分组'],['message','内容']]);
pager('pg',m);
</script>
</body></html>
