/*
 * Serves the pages and actions for managing code types and the dictionary entries under each type,
 * all through the system configuration service. Handlers that return nothing put their result
 * under the "model" attribute, and Spring then picks the view from the request path. The "new"
 * handlers build a fresh bean and name the edit view themselves, so creating and editing share one
 * form. Saving an entry returns the service's message bean as the response body. refreshCache
 * re-runs the code dictionary manager's static init.
 */
package com.dranolio.framework.controller.system;

import com.dranolio.framework.api.bean.ActionMsgBean;
import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.entity.viewbean.CodeDictViewBean;
import com.dranolio.framework.entity.viewbean.CodeTypeViewBean;
import com.dranolio.framework.service.system.SysconfigService;
import com.dranolio.framework.utils.codedict.CodeDictManager;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 编码管理
 * 
 */
@Controller("system_codedict")
public class CodeDictController {
	@Autowired
	private SysconfigService service;

	/**
	 * Puts the service's code-type row set under "model"; the view name comes from the request
	 * path because the method returns nothing.
	 */
	@RequestMapping(value = "all", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void getAll(Model model, LoginUserInfo userinfo) {
		WrhRowSet rs = this.service.getAllCodeType();
		model.addAttribute("model", rs);
	}

	@RequestMapping(value = "newCodeType", method = { RequestMethod.GET,
			RequestMethod.POST })
	public String newCodeType(Model model, LoginUserInfo userinfo) {
		CodeTypeViewBean view = new CodeTypeViewBean();
		// Status 1 is the value every "new" handler in these controllers sets on a blank bean
		// before it goes to the edit form.
		view.set_status(1);
		model.addAttribute("model", view);
		return "/system/codedict/editCodeType";
	}

	@RequestMapping(value = "editCodeType", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void editCodeType(Model model, LoginUserInfo userinfo,
			@RequestParam("typeId") Integer typeId) {
		// Loads the existing type by numeric id for the edit view that newCodeType also targets by
		// name.
		CodeTypeViewBean entity = service.getCodeType(typeId);
		model.addAttribute("model", entity);

	}

	@RequestMapping(value = "saveCodeType", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void saveCodeType(Model model, LoginUserInfo userinfo,
			CodeTypeViewBean view) {
		ActionMsgBean bean = service.saveCodeType(view);
		model.addAttribute("model", bean);
	}

	@RequestMapping(value = "showCodeDictList", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void showCodeDictList(Model model, LoginUserInfo userinfo,
			@RequestParam("typeId") Integer typeId) {
		// Loads only the code type by its numeric id. The entries come from codeDictList, which is
		// keyed by the type's code string instead.
		CodeTypeViewBean entity = service.getCodeType(typeId);
		model.addAttribute("model", entity);
	}

	@RequestMapping(value = "codeDictList", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void codeDictList(Model model, LoginUserInfo userinfo,
			@RequestParam("codeType") String codeType) {
		WrhRowSet<CodeDictViewBean> rs = this.service.getCodeTypeList(codeType);
		model.addAttribute("model", rs);
	}

	@RequestMapping(value = "editCodeDict", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void forEdit(Model model, LoginUserInfo userinfo,
			@RequestParam("dictId") Integer dictId) {
		// Fills the edit form with the stored entry; newCodeDict builds its blank bean for the
		// same view.
		CodeDictViewBean view = this.service.getCodeDict(dictId);
		model.addAttribute("model", view);
	}

	@RequestMapping(value = "newCodeDict", method = { RequestMethod.GET,
			RequestMethod.POST })
	public String forNew(Model model, LoginUserInfo userinfo,
			@RequestParam("codeType") String codeType,
			@RequestParam(value = "dictId", required = false) Integer dictId,
			@RequestParam("isChild") boolean isChild) {
		CodeDictViewBean view = new CodeDictViewBean();
		// With a dictId, the new entry is placed relative to an existing one. Example: a base
		// entry with dictId 7, parentId 3 and seq 4 gives, with isChild false, parentId 3 and seq
		// 5; with isChild true it gives parentId 7 and seq 5. Without a dictId, the entry goes
		// under the requested codeType with seq 0 and no parent set.
		if (dictId != null) {
			CodeDictViewBean base = service.getCodeDict(dictId);
			// The codeType request parameter is still required but is ignored on this branch; the
			// type comes from the base entry.
			view.setCodeType(base.getCodeType());
			//如果isChild是true，那么为新增子节点，否则为当前节点增加兄弟节点
			view.setParentId(isChild ? base.getDictId() : base.getParentId());
			// 将该节点的序号加1
			view.setSeq(base.getSeq() + 1);
		} else {
			view.setCodeType(codeType);
			view.setSeq(0);
		}
		view.set_status(1);
		model.addAttribute("model", view);
		return "/system/codedict/editCodeDict";
	}

	@RequestMapping(value = "saveCodeDict", method = { RequestMethod.GET,
			RequestMethod.POST })
	@ResponseBody
	public ActionMsgBean save(Model model, LoginUserInfo userinfo, CodeDictViewBean bean) {
		// The reply is saveCodeDict's answer: a refused delete (the code has children) gives success false and its message.
		return this.service.saveCodeDict(bean);
	}
	
	@RequestMapping(value = "refreshCache", method = { RequestMethod.POST,
			RequestMethod.GET })
	@ResponseBody
	public String refreshCache(Model model) throws WrhException {
		// Calls the manager's static init. The fixed success string is sent only if that returns;
		// a failure leaves as the declared WrhException instead.
		CodeDictManager.init();
		return "{\"success\":true}";
	}
}
