<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="wrh" uri="/WEB-INF/tld/wrh.tld"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>代码列表</title>
<%@ include file="/WEB-INF/jsp/common/lib.jspf"%>
</head><body>
<div id="list"></div>
<wrh:json jsVar="m" data="${model}"/>
<script>
table('list',rows(m),[['dictId','编号'],['codeNo','代码'],['codeName','名称'],['seq','顺序'],['parentId','上级'],['treeUrl','路径']],
 function(r){var b='/system/codedict/newCodeDict.spr?'+q({codeType:r.codeType||'',dictId:r.dictId});
  return [['编辑','/system/codedict/editCodeDict.spr?dictId='+r.dictId],['新增同级',b+'&isChild=false'],['新增下级',b+'&isChild=true']];});
</script>
</body></html>
