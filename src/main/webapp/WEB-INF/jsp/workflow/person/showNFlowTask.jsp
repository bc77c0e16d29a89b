<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>任务</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>任务</h3>
<div id="info"></div>
<div id="appr"></div>
<form id="ff" onsubmit="return false">${requestScope._formHtml}</form>
<iframe id="fu" width="100%" height="400" hidden></iframe>

<p><a id="view" href="#" hidden>打开业务页面</a>
 <button type="button" onclick="post('/workflow/person/complete.spr',{id:wf.taskId||params().taskId,_flowvars:JSON.stringify(collect('ff'))})">完成</button></p>
<p id="msg"></p>
<%@ include file="/WEB-INF/jsp/common/wfinfo.jspf"%>
<script>if(wf.viewUrl){el('view').href=url(wf.viewUrl);el('view').hidden=false;}</script>
</body></html>
