<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>流程信息</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>流程信息</h3>
<div id="info"></div>
<div id="appr"></div>
<form id="ff" onsubmit="return false">${requestScope._formHtml}</form>
<iframe id="fu" width="100%" height="400" hidden></iframe>

<%@ include file="/WEB-INF/jsp/common/wfinfo.jspf"%>
</body></html>
