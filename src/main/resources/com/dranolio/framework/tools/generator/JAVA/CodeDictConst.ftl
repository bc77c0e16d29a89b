package com.dranolio.framework.api.constant;

/**所有代码的常量类 

@warning 本Class为自动生成，禁止一切修改！
*/
public class ${className} {
<#list model as t>
 	public static final String CODETYPE_${t.codeType?upper_case} = "${t.codeType}";
</#list>
<#list model as t>
   // ============type:${t.codeType} description:${t.remark!}============
<#list t.codes![] as c>
	public static final String ${t.codeType?upper_case}_${c.codeNo?upper_case} = "${c.codeNo}";// ${c.codeName!}
</#list>
</#list>
}
