<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>系统公告</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>系统公告</h3>
<div id="list"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>
var ns=rows(m),d=el('list');
for(var i=0;i<ns.length;i++){var p=document.createElement('p');p.textContent=show(ns[i].sendtime)+' '+show(ns[i].sender)+'：'+show(ns[i].messages);d.appendChild(p);}
if(!ns.length)d.textContent='暂无公告';
</script>
</body></html>
