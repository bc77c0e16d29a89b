package ${basePackage}.entity.viewbean;

import com.dranolio.framework.annotations.CodeDictType;
import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.viewbean.BaseViewBean;
import ${basePackage}.entity.${className};

<#if columns?filter(c -> c.type == "BigDecimal")?has_content>
import java.math.BigDecimal;
</#if>
<#if columns?filter(c -> c.type == "Timestamp")?has_content>
import java.sql.Timestamp;
</#if>
<#if columns?filter(c -> c.type == "Date")?has_content>
import java.util.Date;
</#if>
import java.util.HashMap;
import java.util.Map;

@WrhBean("${viewBeanName}")
public class ${viewBeanName} extends BaseViewBean {

	private static final Class<${className}> ENTITY_CLASS = ${className}.class;
	
<#list columns as c>
	
	private ${c.type} ${c.property};
</#list>


	public ${viewBeanName}() {
		
	}
	
	/**
	 * create view bean according entity.
	 * 
	 * @param entity
	 */
	public ${viewBeanName}(${className} entity) {
		this();
		copyFrom(entity);
	}
<#list columns as c>

	/**
	 * @return the ${c.property}
	 */
<#if c.code != "">
	@CodeDictType(value = "${c.code}")
</#if>
	public ${c.type} ${c.readMethod}() {
		return ${c.property};
	}

	/**
	 * @param ${c.property} the ${c.property} to set
	 */
	public void ${c.writeMethod}(${c.type} ${c.property}) {
		this.${c.property} = ${c.property};
	}
</#list>
	
	/**
	 * @return the properties as a map
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> mapValue() {
		Map<String,Object> map = new HashMap<String,Object>();
<#list columns as c>
		map.put("${c.property}", this.${c.readMethod}());
</#list>
		map.put("_status", new Integer(this.get_status()));
		if(this.getExpandProps() != null){
			map.putAll(this.getExpandProps());
		}
		return map;
	}
	
	/**
	 * @param obj the object to copy from
	 */
	public void copyFrom(Object obj) {
            if(!(obj instanceof ${className})){
                super.copyFrom(obj);
                return;
            }

            ${className} bean = (${className})obj;
<#list columns as c>
		${c.writeMethod}(bean.${c.readMethod}());
</#list>
		
	}

	/**
	 * @param obj the object to transform to.
	 */
	public void transTo(Object obj) {
            if(!(obj instanceof ${className})){
                super.transTo(obj);
                return;
            }

            ${className} bean = (${className})obj;
<#list columns as c>
		bean.${c.writeMethod}(${c.readMethod}());
</#list>
	}


	public Class entityClass() {
		return ENTITY_CLASS;
	}
	
	public IEntity createEntity() {
		${className} bean = new ${className}();
		transTo(bean);
		return bean;
	}

	public String toString() {
    	StringBuilder sb = new StringBuilder();
    	sb.append("${viewBeanName}");
    	sb.append("[")  		
<#list columns as c>
   		.append(",${c.property}=").append(${c.property})
</#list>
  		.append("]");        
        return sb.toString();
	}
	
}
