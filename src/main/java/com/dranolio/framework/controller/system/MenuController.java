/*
 * Administers the menu tree and each menu's permissions under the "system/menu" path. Read
 * handlers load menus or permission rows into the "model" attribute, and the view follows the
 * path. forAdd prepares a new child entry for the forEdit view. save passes the logged-in user and
 * the bean to the service and marks the returned bean with a success flag. Menu and permission
 * saves do not refresh security themselves; refreshCache has the security bean reload its
 * URL-to-role mapping.
 */
package com.dranolio.framework.controller.system;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.api.bean.PageConfig;
import com.dranolio.framework.entity.Menu;
import com.dranolio.framework.entity.viewbean.MenuViewBean;
import com.dranolio.framework.entity.viewbean.PermissionViewBean;
import com.dranolio.framework.security.SecurityBean;
import com.dranolio.framework.service.system.MenuService;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("system_menu")
@RequestMapping("system/menu")
public class MenuController {

	@Autowired
	MenuService service;

	@RequestMapping(value = "show", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void show(Model model, PageConfig pageConfig) throws WrhException {
		WrhRowSet rs = this.service.getAllMenu();
		model.addAttribute("model", rs);

	}

	/**
	 * Only POST is accepted here, unlike the other handlers. The view receives the bean the
	 * service returns, not the one posted.
	 */
	@RequestMapping(value = "save", method = RequestMethod.POST)
	public void save(Model model, LoginUserInfo info, MenuViewBean m)
			throws WrhException {
		MenuViewBean result = service.saveMenu(info, m);
		// The extra "success" property lets the view report the outcome together with the saved
		// data.
		result.addExpandProperty("success", true);
		model.addAttribute("model", result);

	}

	@RequestMapping(value = "forEdit", method = { RequestMethod.POST,
			RequestMethod.GET })
	public void forEdit(Model model, @RequestParam("menuId") Integer menuId)
			throws WrhException {
		Menu menu = service.getMenu(menuId);
		// When the service finds no menu, nothing is put in the model and the view renders without
		// it.
		if (menu != null) {
			MenuViewBean view = new MenuViewBean(menu);
			model.addAttribute("model", view);

		}
	}

	@RequestMapping(value = "forAdd", method = { RequestMethod.POST,
			RequestMethod.GET })
	public String forAdd(Model model, @RequestParam("parentId") Integer parentId)
			throws WrhException {
		MenuViewBean view = new MenuViewBean();
		// Status 1, a fixed placeholder title, the enabled flag and the given parentId prefill the
		// form so the new menu sits under the chosen node.
		view.set_status(1);
		view.setMenuTitle("新增菜单");
		view.setParentId(parentId);
		view.setEnabled(true);
		model.addAttribute("model", view);
		return "/system/menu/forEdit";
	}

	@RequestMapping(value = "editpermission", method = { RequestMethod.POST,
			RequestMethod.GET })
	public void editpermission(Model model, @RequestParam("menuId") Integer menuId)
			throws WrhException {
		Menu menu = service.getMenu(menuId);
		// Wraps the menu the same way forEdit does, for the permission editing page.
		MenuViewBean view = new MenuViewBean(menu);
		model.addAttribute("model", view);
	}

	@RequestMapping(value = "menupermission", method = { RequestMethod.POST,
			RequestMethod.GET })
	public void menupermission(Model model, @RequestParam("menuId") Integer menuId)
			throws WrhException {
		// Puts the permission rows for this menu under "model" for the permission list view.
		WrhRowSet rs = service.getMenuPermission(menuId);
		model.addAttribute("model", rs);
	}

	@RequestMapping(value = "savepermission", method = { RequestMethod.POST,
			RequestMethod.GET })
	@ResponseBody
	public String savepermission(Model model, PermissionViewBean permission)
			throws WrhException {
		// The success string is sent once the service returns; the URL-role mapping used by
		// security is not reloaded here.
		service.savePermission(permission);
		return "{\"success\":true}";
	}
	
	@RequestMapping(value = "refreshCache", method = { RequestMethod.POST,
			RequestMethod.GET })
	@ResponseBody
	public String refreshCache(Model model) throws WrhException {
		// Reloads the security bean's URL-to-role mapping so menu and permission changes can take
		// effect.
		SecurityBean.getBean().reloadUrlRole();
		return "{\"success\":true}";
	}

}
