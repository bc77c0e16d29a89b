<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>选择部门</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<h3>选择部门</h3>
<form id="f" onsubmit="return false">
<div id="t"></div>
<p><button type="button" onclick="pick0()">确定</button></p>
</form>
<p id="sel"></p>
<wrh:json jsVar="m" data="${model}"/>
<wrh:json jsVar="multi" data="${multi}"/>
<script>
var all={};
el('t').appendChild(tree(nest(m||[]),function(li,n){all[n.id]=n;
 var c=document.createElement('input');c.type=multi?'checkbox':'radio';c.name='id';c.value=n.id;li.appendChild(c);item(li,n.text,[]);}));
if(!(m&&m.length))el('t').textContent='无数据';
function pick0(){var ids=checked('f','id'),a=[];for(var i=0;i<ids.length;i++){var n=all[ids[i]],o={};for(var k in n)if(k!='children'&&k!='_kids')o[k]=n[k];a.push(o);}
 var w=window.opener||(window.parent!==window?window.parent:null);
 if(w&&w.popSelect)w.popSelect(multi?a:a[0]);else el('sel').textContent=JSON.stringify(a);}
</script>
</body></html>
