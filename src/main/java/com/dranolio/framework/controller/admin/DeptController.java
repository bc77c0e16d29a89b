/*
 * Spring MVC controller for departments: a tree of a company's departments, the edit and add
 * forms, and saving. It reads and writes through DeptService, builds the default bean for a new
 * department itself, and always places its result under the model key "model".
 */
package com.dranolio.framework.controller.admin;

import com.dranolio.framework.api.bean.ActionMsgBean;
import com.dranolio.framework.api.bean.InitParams;
import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.api.bean.TreeNode;
import com.dranolio.framework.entity.Dept;
import com.dranolio.framework.entity.viewbean.DeptViewBean;
import com.dranolio.framework.service.admin.DeptService;
import com.dranolio.framework.utils.codedict.CodeDictManager;
import com.dranolio.framework.utils.exception.WrhException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 部门
 */
@Controller("admin_dept")
public class DeptController {

    /**
     * Package-private field filled in by Spring's autowiring.
     */
    @Autowired
    DeptService service;

    public void test() {

    }

    /**
     * 显示所有的部门列表
     *
     * @param model    页面对象，用于返回给页面
     * @param userinfo LoginUserInfo类型，当前登录的用户信息
     * @param params   InitParams，参数
     * @throws WrhException
     */
    @RequestMapping(value = "show", method = {RequestMethod.GET, RequestMethod.POST})
    public void show(Model model, LoginUserInfo userinfo, InitParams params) throws WrhException {
        // Falls back to an empty company number when no user is bound, so the service is called
        // with "" rather than null.
        String comNo = null;

        if (userinfo == null) {
            comNo = "";
        } else {
            comNo = userinfo.getComNo();
        }

        // The result is a list of TreeNode objects that the page can show as a tree menu.
        List<TreeNode> listTree = service.getComDeptPopMenu(comNo);
        model.addAttribute("model", listTree);
    }

    /**
     * 显示编辑页面
     *
     * @param model  页面对象，用于返回给页面
     * @param deptId Integer类型，部门ID
     * @throws WrhException
     */
    @RequestMapping(value = "forEdit", method = {RequestMethod.POST, RequestMethod.GET})
    public void forEdit(Model model, @RequestParam("deptId") Integer deptId) throws WrhException {
        Dept dept = service.getDept(deptId);
        // A missing department is not an error here: the page receives an ActionMsgBean with
        // success=false under the same "model" key, so the view has to check which type it
        // received.
        if (dept != null) {
            DeptViewBean view = new DeptViewBean(dept);
            model.addAttribute("model", view);
        } else {
            ActionMsgBean bean = new ActionMsgBean(false, "部门不存在或已被删除！");
            model.addAttribute("model", bean);
        }
    }

    /**
     * 显示新增页面
     *
     * @param model    页面对象，用于返回给页面
     * @param parentId Integer类型，父部门ID
     * @throws WrhException
     */
    @RequestMapping(value = "forAdd", method = {RequestMethod.POST, RequestMethod.GET})
    public String forAdd(Model model, @RequestParam("parentId") Integer parentId) throws WrhException {
        DeptViewBean view = new DeptViewBean();
        // Status 1 marks the bean as new; the edit page is shared with existing departments.
        view.set_status(1);
        view.setDeptName("新增部门");
        // The department type defaults to code "2".
        view.setDeptType("2");
        view.setParentId(parentId);
        // The type's display text is looked up in the DEPT_TYPE code dictionary for the default
        // code and stored as the expand property "deptTypeName" for the page.
        view.addExpandProperty("deptTypeName", CodeDictManager.getCodeDictText("DEPT_TYPE", view.getDeptType()));
        model.addAttribute("model", view);
        // Returns the same view as forEdit, so adding and editing use one form.
        return "/admin/dept/forEdit";
    }

    /**
     * 保存部门
     *
     * @param model    页面对象，用于返回给页面
     * @param userinfo LoginUserInfo类型，当前登录的用户信息
     * @param dept     DeptViewBean类型，部门的视图类
     * @throws WrhException
     */
    @RequestMapping(value = "save", method = {RequestMethod.GET, RequestMethod.POST})
    public void save(Model model, LoginUserInfo userinfo, DeptViewBean dept) throws WrhException {
        // The page gets the bean the service returns, not the submitted one, so values set during
        // saving are shown.
        DeptViewBean d = service.saveDept(userinfo, dept);
        model.addAttribute("model", d);
    }

}
