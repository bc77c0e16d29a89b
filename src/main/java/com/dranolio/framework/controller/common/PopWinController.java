/*
 * Supplies the selection lists for the department, company and user popup windows, each scoped to
 * the company number of the logged-in user. All three handlers follow the same steps: derive
 * comNo, query PopSelectService, then expose the result as "model" together with the multi flag
 * for the view.
 */
package com.dranolio.framework.controller.common;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.service.common.PopSelectService;
import com.dranolio.framework.utils.exception.WrhException;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Controller("common_popwin")
public class PopWinController {

	/**
	 * Provides the department, company and user-tree queries, all keyed by company number.
	 */
	@Autowired
	PopSelectService service;
	
	/**
	 * multi defaults to false when the parameter is absent.
	 */
	@RequestMapping (value="dept",method={ RequestMethod.GET,RequestMethod.POST})
	public void showDept(Model model,LoginUserInfo userinfo,@RequestParam(value="multi",defaultValue="false") Boolean multi, HttpServletRequest request) throws WrhException{
		// Without a logged-in user, the query runs with an empty company number rather than null.
		String comNo = null;
		if(userinfo == null){
			comNo="";
		}else{
			comNo = userinfo.getComNo();
		}
		List rs = service.queryComDept(comNo);
		model.addAttribute("model",rs);
		// Here multi goes onto the request, while showUser puts it into the model instead.
		request.setAttribute("multi",multi);
	}
	
	@RequestMapping (value="com",method={ RequestMethod.GET,RequestMethod.POST})
	public void showCom(Model model,LoginUserInfo userinfo,@RequestParam(value="multi",defaultValue="false") Boolean multi, HttpServletRequest request) throws WrhException{
		String comNo = null;
		if(userinfo == null){
			comNo="";
		}else{
			comNo = userinfo.getComNo();
		}
		List rs = service.queryCom(comNo);
		model.addAttribute("model",rs);
		request.setAttribute("multi",multi);
	}
	
	@RequestMapping (value="user",method={ RequestMethod.GET,RequestMethod.POST})
	public void showUser(Model model,LoginUserInfo userinfo,@RequestParam(value="multi",defaultValue="false") Boolean multi) throws WrhException{
		String comNo = null;
		if(userinfo == null){
			comNo="";
		}else{
			comNo = userinfo.getComNo();
		}
		// Follows the same comNo rule, but the list comes from queryUserTree.
		List rs = service.queryUserTree(comNo);
		model.addAttribute("model",rs);
		model.addAttribute("multi",multi);
	}
}
