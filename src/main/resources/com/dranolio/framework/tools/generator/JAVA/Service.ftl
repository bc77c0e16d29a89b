<#assign lname = className?lower_case>
package ${basePackage}.service.${package};

import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.dao.WrhDAO;
import ${basePackage}.entity.${className};
import ${basePackage}.entity.viewbean.${viewBeanName};
import com.dranolio.framework.utils.db.WrhRowSet;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * ${className} 业务处理类
 * 
 */
@Service("${lname}_service")
@Transactional
public class ${className}Service {
	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;
	
	/**
	 * 查询所有的${className}
	 * @return
	 */
	public WrhRowSet<${viewBeanName}> getAll${className}(){
		WrhRowSet<${viewBeanName}> rs = dao.QueryRowSet(RS_QUERY_ALL_${className?upper_case});
		return rs;
	}

	/**
	 * 通过ID获取${className}的viewbean
	 * @param ${pk}
	 * @return
	 */
	public ${viewBeanName} get${className}(${pkType} ${pk}){
		//获取Entity
		${className} bean = dao.get(${className}.class, ${pk});
		//构造视图对象
		${viewBeanName} view = new ${viewBeanName}(bean);
		return view;
	}

	/**
	 * 新增、修改、删除${className}记录
	 * @param bean:${viewBeanName}
	 * @return int：0
	 */
	public int save${className}(${viewBeanName} bean){
		IEntity en = bean.createEntity();
		// -1：删除，0：修改，1：新增
		switch(bean.get_status()){
		case -1:
			dao.delete(en);
			break;
		case 0:
			dao.update(en);
			break;
		case 1:
			dao.insert(en);
			break;
		}
		bean.copyFrom(en);
		return 0;
	}
	
	/** ==============Query String Start==============*/	
	public static final String RS_QUERY_ALL_${className?upper_case} = "${package}.${lname}.query_all_${lname}"; 
	/** ==============Query String End==============*/
}
