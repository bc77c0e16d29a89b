<#assign lname = className?lower_case>
<?xml version="1.0" encoding="UTF-8"?>
<!-- ${tableLabel!} (${className}Service) -->
<SQLLIST>

	<!-- 全部${tableLabel!}. QueryRowSet, no params; ${className} rows, turned into ${viewBeanName}. -->
	<SQL name="query_all_${lname}" type="SQL" class="${className}"><![CDATA[
select <#list columns as c>${c.field}<#sep>, </#list>
  from ${tableName}
 order by ${columns?filter(c -> c.pk == "true")?last.field}
	]]></SQL>

</SQLLIST>
