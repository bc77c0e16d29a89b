/*
 * Spring MVC controller for maintaining announcements: listing them, opening one for editing,
 * creating a blank one, saving it and listing its permissions. Each handler passes its work to
 * BbMaintainService and puts the result under the single model key "model". Handlers that return
 * void let Spring derive the view name from the request path.
 */
package com.dranolio.framework.controller.admin;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.entity.viewbean.BbDefineViewBean;
import com.dranolio.framework.entity.viewbean.BbPermissionViewBean;
import com.dranolio.framework.service.admin.BbMaintainService;
import com.dranolio.framework.utils.db.WrhRowSet;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 公告维护
 */
@Controller("admin_bbmaintain")
public class BbMaintainController {

    /**
     * All data access goes through this service; the controller holds no state of its own.
     */
    @Autowired
    private BbMaintainService service;

    /**
     * 查询所有的公告信息
     *
     * @param model    页面对象，用于返回给页面
     * @param userinfo LoginUserInfo类型，当前登录的用户信息
     */
    @RequestMapping(value = "all", method = {RequestMethod.GET, RequestMethod.POST})
    public void getAll(Model model, LoginUserInfo userinfo) {
        // The current user is not passed in, so the list is the same for every caller.
        WrhRowSet<BbDefineViewBean> rs = service.getAllBbDefine();
        model.addAttribute("model", rs);
    }

    /**
     * 显示编辑页面
     *
     * @param model    页面对象，用于返回给页面
     * @param userinfo LoginUserInfo类型，当前登录的用户信息
     * @param bbId     Integer类型，公告ID
     */
    @RequestMapping(value = "edit", method = {RequestMethod.GET, RequestMethod.POST})
    public void forEdit(Model model, LoginUserInfo userinfo, @RequestParam("bbId") Integer bbId) {
        // bbId is a required request parameter, so a request without it fails before this method
        // runs.
        BbDefineViewBean view = service.getBbDefine(bbId);
        model.addAttribute("model", view);
    }

    @RequestMapping(value = "new", method = {RequestMethod.GET, RequestMethod.POST})
    public String forNew(Model model, LoginUserInfo userinfo) {
        // The blank announcement comes from the service, not from a bean built here.
        BbDefineViewBean view = service.getNewBbDefine();
        model.addAttribute("model", view);
        // New and existing announcements share the edit page, so the page has to handle both.
        return "/admin/bbmaintain/edit";
    }

    @RequestMapping(value = "saveone", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public String save(Model model, LoginUserInfo userinfo, BbDefineViewBean bean) {
        // The fixed success reply is sent whenever saveBbDefine returns; any exception it throws
        // propagates instead of producing this body.
        service.saveBbDefine(bean);
        return "{\"success\":true}";
    }

    @RequestMapping(value = "querybbpermission", method = {RequestMethod.GET, RequestMethod.POST})
    public void querybbpermission(Model model, LoginUserInfo userinfo, @RequestParam("bbId") Integer bbId) {
        // Unlike the other handlers, this one passes the current user to the service along with
        // the announcement id.
        WrhRowSet<BbPermissionViewBean> view = service.querybbpermission(userinfo, bbId);
        model.addAttribute("model", view);
    }
}
