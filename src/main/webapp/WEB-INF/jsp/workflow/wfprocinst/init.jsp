<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>流程实例查询</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>流程实例查询</h3>
<form id="f" onsubmit="el('r').src=url('/workflow/wfprocinst/search.spr?'+q({data:JSON.stringify(collect('f')),_limit:20,_offset:0}));return false">
<p>流程 <select name="flowType"><wrh:codedict codeDict="${flowTypeDict}" type="options"/></select>
 申请号 <input name="appNo" size="12"> 创建人 <input name="creator" size="10"> 状态 <input name="procState" size="4"></p>
<p>创建日期 <input name="startRq" size="10"> 至 <input name="endRq" size="10"> (yyyy-MM-dd) <button type="submit">查询</button></p>
</form>
<iframe id="r" width="100%" height="500"></iframe>
</body></html>
