<#assign lname = className?lower_case>
<#assign path = package?replace(".", "/") + "/" + lname>
package ${basePackage}.controller.${package};

import com.dranolio.framework.api.bean.LoginUserInfo;
import ${basePackage}.entity.viewbean.${viewBeanName};
import ${basePackage}.service.${package}.${className}Service;
import com.dranolio.framework.utils.db.WrhRowSet;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * ${tableLabel!}
 * 
 */
@Controller("${package?replace(".", "_")}_${lname}")
public class ${className}Controller {
	@Autowired
	private ${className}Service service;

	@RequestMapping(value = "init", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void init(Model model, LoginUserInfo userinfo) {
		WrhRowSet rs = this.service.getAll${className}();
		model.addAttribute("model", rs);
	}

	@RequestMapping(value = "show", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void forShow(Model model, LoginUserInfo userinfo,
			@RequestParam("${pk}") ${pkType} ${pk}) {
		${viewBeanName} view = this.service.get${className}(${pk});
		model.addAttribute("model", view);
	}

	@RequestMapping(value = "edit", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void forEdit(Model model, LoginUserInfo userinfo,
			@RequestParam("${pk}") ${pkType} ${pk}) {
		${viewBeanName} view = this.service.get${className}(${pk});
		model.addAttribute("model", view);
	}

	@RequestMapping(value = "new", method = { RequestMethod.GET,
			RequestMethod.POST })
	public String forNew(Model model, LoginUserInfo userinfo) {
		${viewBeanName} view = new ${viewBeanName}();
		view.set_status(1);
		model.addAttribute("model", view);
		return "/${path}/edit";
	}

	@RequestMapping(value = "saveone", method = { RequestMethod.GET,
			RequestMethod.POST })
	@ResponseBody
	public String save(Model model, LoginUserInfo userinfo, ${viewBeanName} bean) {
		this.service.save${className}(bean);
		return "{\"success\":true}";
	}

}
