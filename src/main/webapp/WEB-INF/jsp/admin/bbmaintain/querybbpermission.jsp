<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>报表权限</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>报表权限</h3>
<div id="list"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>table('list',rows(m),null);</script>
</body></html>
