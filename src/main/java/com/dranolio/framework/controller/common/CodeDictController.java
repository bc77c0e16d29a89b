/*
 * Loads the code-dictionary entries for a requested code type and exposes them to the view as the
 * "model" attribute. The handler returns void, so Spring picks the view by its default rule for
 * the request.
 */
package com.dranolio.framework.controller.common;

import com.dranolio.framework.utils.codedict.CodeDictManager;
import com.dranolio.framework.utils.exception.WrhException;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 字典项数据的加载控制
 */
@Controller("common_codedict")
public class CodeDictController {

	
	/**
	 * Accepts GET and POST. codeType is required, so a request without it is rejected before this
	 * body runs.
	 */
	@RequestMapping(value="normal",method={ RequestMethod.GET,RequestMethod.POST})
	public void codeDicts(Model model,@RequestParam(value="codeType")String codeType) throws WrhException{
		// An empty codeType leaves the model without a "model" attribute and skips the
		// CodeDictManager lookup.
		if(codeType !=null && codeType.length()>0){
			model.addAttribute("model",CodeDictManager.getCodeDict(codeType));
		}
	}

}
