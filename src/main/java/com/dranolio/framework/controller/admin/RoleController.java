/*
 * Spring MVC controller for roles: listing them, showing and editing one, creating a new one,
 * saving a role together with its permissions, checking whether roles can be deleted, and listing
 * a role's users. Work is passed to RoleService, and results go under the model key "model".
 * Handlers that return a String marked @ResponseBody send a fixed JSON success body instead of
 * rendering a page. refreshCache works on the SecurityBean instance instead of going through the
 * service.
 */
package com.dranolio.framework.controller.admin;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.entity.viewbean.RoleViewBean;
import com.dranolio.framework.security.SecurityBean;
import com.dranolio.framework.service.admin.RoleService;
import com.dranolio.framework.service.system.SysconfigService;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 角色
 */
@Controller("admin_role")
public class RoleController {

    /**
     * Package-private fields filled in by Spring's autowiring.
     */
    @Autowired
    RoleService service;
    @Autowired
    SysconfigService sysService;

    /**
     * 查询所有的角色列表
     *
     * @param model    页面对象，用于返回给页面
     * @param userinfo LoginUserInfo类型，当前登录的用户信息
     */
    @RequestMapping(value = "all", method = {RequestMethod.GET, RequestMethod.POST})
    public void getAll(Model model, LoginUserInfo userinfo) {
        // The current user is not passed in, so every caller gets the same list.
        WrhRowSet rs = service.getAllRole();
        model.addAttribute("model", rs);
    }

    /**
     * 显示角色
     *
     * @param model    页面对象，用于返回给页面
     * @param userinfo LoginUserInfo类型，当前登录的用户信息
     * @param roleId   角色Id
     */
    @RequestMapping(value = "show", method = {RequestMethod.GET, RequestMethod.POST})
    public void forShow(Model model, LoginUserInfo userinfo,
                        @RequestParam(value = "roleId", required = false) Integer roleId) {
        // roleId is optional here, so the service can receive null when the parameter is absent,
        // unlike in forEdit.
        RoleViewBean view = service.getRole(roleId);
        model.addAttribute("model", view);
    }

    /**
     * 显示编辑页面
     *
     * @param model    页面对象，用于返回给页面
     * @param userinfo LoginUserInfo类型，当前登录的用户信息
     * @param roleId   Integer类型，角色ID
     */
    @RequestMapping(value = "edit", method = {RequestMethod.GET, RequestMethod.POST})
    public void forEdit(Model model, LoginUserInfo userinfo, @RequestParam("roleId") Integer roleId) {
        // roleId is required here, so a request without it fails before the handler runs.
        RoleViewBean view = service.getRole(roleId);
        model.addAttribute("model", view);
    }

    @RequestMapping(value = "new", method = {RequestMethod.GET, RequestMethod.POST})
    public String forNew(Model model, LoginUserInfo userinfo) {
        // The blank role comes from the service; the edit page is shared with existing roles.
        RoleViewBean view = service.getNewRole();
        model.addAttribute("model", view);
        return "/admin/role/edit";
    }

    /**
     * 保存单个角色权限
     *
     * @param model       页面对象，用于返回给页面
     * @param userinfo    LoginUserInfo类型，当前登录的用户信息
     * @param bean        RoleViewBean类型，角色的视图类
     * @param permissions Integer[]类型，角色权限的集合
     * @return success:true
     */
    @RequestMapping(value = "saveone", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public String save(Model model, LoginUserInfo userinfo, RoleViewBean bean,
                       @RequestParam(value = "permissions", required = false) Integer[] permissions) {
        // permissions is optional, so the service receives null when no permissions are submitted;
        // the fixed success body is sent only if saveRole returns normally.
        service.saveRole(userinfo, bean, permissions);
        return "{\"success\":true}";
    }

    @RequestMapping(value = "refreshCache", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public String refreshCache(Model model, LoginUserInfo userinfo) {
        // Reloads the state held by the SecurityBean instance, so role or permission changes saved
        // earlier can take effect without a restart.
        SecurityBean.getBean().reload();
        return "{\"success\":true}";
    }

    /**
     * 检查角色是否可以删除
     *
     * @param userinfo LoginUserInfo类型，当前登录的用户信息
     * @param ids      Integer[]类型，角色id的集合
     * @param model    页面对象，用于返回给页面
     * @throws WrhException
     */
    @RequestMapping(value = "check", method = RequestMethod.POST)
    public void check(LoginUserInfo userinfo, @RequestParam("roleId") Integer[] ids, Model model) throws WrhException {
        // Accepts several ids through repeated "roleId" parameters and returns a list of
        // RoleViewBean, one result list for the whole batch; only POST is mapped.
        List<RoleViewBean> list = service.checkRoleCanDelete(ids);
        model.addAttribute("model", list);
    }

    /**
     * 显示角色的用户
     *
     * @param model    页面对象，用于返回给页面
     * @param userinfo LoginUserInfo类型，当前登录的用户信息
     * @param roleId   Integer类型，角色id
     * @throws WrhException
     */
    @RequestMapping(value = "user", method = {RequestMethod.GET, RequestMethod.POST})
    public void showRoleUser(Model model, LoginUserInfo userinfo, @RequestParam("roleId") Integer roleId)
            throws WrhException {
        // Lists the users assigned to the given role.
        WrhRowSet result = service.getRoleUser(roleId);
        model.addAttribute("model", result);
    }

}
