<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>代码</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<div id="list"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>table('list',rows(m),[['codeNo','代码'],['codeName','名称'],['codeType','类型'],['parentId','上级']]);</script>
</body></html>
