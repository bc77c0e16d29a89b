<%@ page contentType="application/json;charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<wrh:json data="${model}"/>
