<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>发起流程</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>发起流程</h3>
<div id="info"></div>
<div id="appr"></div>
<form id="ff" onsubmit="return false">${requestScope._formHtml}</form>
<iframe id="fu" width="100%" height="400" hidden></iframe>

<p><button type="button" onclick="post('/workflow/person/startflow.spr',{flowId:params().flowId||wf.flowKey,_flowvars:JSON.stringify(collect('ff'))})">提交</button></p>
<p id="msg"></p>
<%@ include file="/WEB-INF/jsp/common/wfinfo.jspf"%>
</body></html>
