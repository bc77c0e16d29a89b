<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>角色用户</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>角色用户</h3>
<div id="list"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>table('list',rows(m),[['userId','编号'],['userName','用户名'],['realName','姓名'],['tel','电话'],['email','邮箱']],function(r){return [['查看','/admin/user/one.spr?userId='+r.userId]];});</script>
</body></html>
