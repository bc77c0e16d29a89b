package ${basePackage}.entity;

import com.dranolio.framework.annotations.CodeDictType;
import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

<#if columns?filter(c -> c.type == "BigDecimal")?has_content>
import java.math.BigDecimal;
</#if>
<#if columns?filter(c -> c.type == "Timestamp")?has_content>
import java.sql.Timestamp;
</#if>
<#if columns?filter(c -> c.type == "Date")?has_content>
import java.util.Date;
</#if>

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

/**
 * ${tableLabel!}
 *
 */
@Table(name="${tableName}")
@WrhBean("${className}")
@Entity
public class ${className} implements IEntity {

    // Fields
<#list columns as c>
    private ${c.type} ${c.property};
</#list>
<#list columns as c>

    /** ${c.label!} ${c.comment} **/
<#if c.pk == "true">
    @Id
<#if c.generationType != "">
    @GeneratedValue(strategy=GenerationType.${c.generationType}<#if c.generator != "">, generator = "${c.generator}"</#if>)
</#if>
</#if>
<#if c.version == "true">
    @Version
</#if>
<#if c.code != "">
    @CodeDictType("${c.code}")
</#if>
    @Column(name="${c.field}")
    public ${c.type} ${c.readMethod}() {
        return ${c.property};
    }
    public void ${c.writeMethod}(${c.type} ${c.property}) {
        this.${c.property} = ${c.property};
    }
</#list>

    @Override
    public String toString() {
        return new StringBuilder()
            .append("${className}[")
<#list columns as c>
            .append(",${c.property}=").append(${c.property})
</#list>
            .append(']')
            .toString();
    }
}
