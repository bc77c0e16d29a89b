/*
 * Spring MVC controller for user administration: departments of the current company, loading,
 * creating, searching and saving users, deletion, security codes, username checks, moving users
 * between departments, role assignment and account options. Most handlers pass work to
 * UserService, or to DeptService for the department list, and place the result under the model key
 * "model". Handlers marked @ResponseBody instead return their result directly as the response
 * body: a JSON string, a status text or an int flag. The username check also reads a regular
 * expression from the AppEnvironmentConfig.
 */
package com.dranolio.framework.controller.admin;

import com.dranolio.framework.api.AppEnvironmentConfig;
import com.dranolio.framework.api.bean.ActionMsgBean;
import com.dranolio.framework.api.bean.InitParams;
import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.entity.viewbean.RoleViewBean;
import com.dranolio.framework.entity.viewbean.UserViewBean;
import com.dranolio.framework.service.admin.DeptService;
import com.dranolio.framework.service.admin.UserService;
import com.dranolio.framework.utils.data.json.JSONWriter;
import com.dranolio.framework.utils.db.WrhDataSet;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 用户
 */
@Controller("admin_user")
public class UserController {

    /**
     * Package-private fields filled in by Spring's autowiring.
     */
    @Autowired
    UserService service;//用户
    @Autowired
    DeptService deptService;//部门
    /**
     * Used only for the username pattern in checkUsername.
     */
    @Autowired
    private AppEnvironmentConfig config;//App运维环境

    /**
     * 显示当前用户所在单位的部门列表
     *
     * @param model    UiModel对象，用于将数据传递给页面
     * @param userinfo LoginUserInfo对象，登录的用户信息
     * @param params   InitParams对象，参数
     * @throws WrhException
     */
    @RequestMapping(value = "show", method = {RequestMethod.GET, RequestMethod.POST})
    public void show(Model model, LoginUserInfo userinfo, InitParams params) throws WrhException {
        // A data set wraps the rows so the page can find them by the name "dept".
        WrhDataSet ds = new WrhDataSet();
        String comNo = null;

        // No bound user gives an empty company number rather than null.
        if (userinfo == null) {
            comNo = "";
        } else {
            comNo = userinfo.getComNo();
        }
        WrhRowSet rs = deptService.getComDept(comNo);
        ds.addRowSet("dept", rs);
        model.addAttribute("model", ds);
    }

    /**
     * 通过id加载用户
     *
     * @param model    UiModel对象，用于将用户传递给页面
     * @param userinfo LoginUserInfo对象，登录的用户信息
     * @param userid   Integer对象，用户id
     * @throws WrhException
     */
    @RequestMapping(value = "one", method = {RequestMethod.GET, RequestMethod.POST})
    public void ShowOne(Model model, LoginUserInfo userinfo, @RequestParam("userId") Integer userid) throws WrhException {
        // Loads the user in edit form; the page receives whatever getEditUser returns.
        UserViewBean user = service.getEditUser(userid);
        model.addAttribute("model", user);
    }

    /**
     * 返回新用户视图页面
     *
     * @param model    UiModel对象，用于将新用户传递给页面
     * @param userinfo LoginUserInfo对象，登录的用户信息
     * @param deptId   部门id
     * @throws WrhException
     */
    @RequestMapping(value = "new", method = {RequestMethod.GET, RequestMethod.POST})
    public void showNew(Model model, LoginUserInfo userinfo, @RequestParam("deptId") Integer deptId)
            throws WrhException {
        // A new user is built here, not by the service: it is tied to the requested department,
        // status 1 marks it as new, and the account starts enabled.
        UserViewBean user = new UserViewBean();
        user.setDeptId(deptId);
        user.set_status(1);
        user.setEnabled(true);
        model.addAttribute("model", user);
    }

    /**
     * 显示部门下的用户列表
     *
     * @param model    UiModel对象，用于将用户列表传递给页面
     * @param userinfo LoginUserInfo对象，登录的用户信息
     * @param deptId   部门id，Integer类型
     * @throws WrhException
     */
    @RequestMapping(value = "deptuser", method = {RequestMethod.GET, RequestMethod.POST})
    public void showDeptUser(Model model, LoginUserInfo userinfo, @RequestParam("deptId") Integer deptId)
            throws WrhException {
        // Lists the users of one department.
        WrhRowSet rs = service.queryDeptUser(deptId);
        model.addAttribute("model", rs);
    }

    /**
     * 根据用户名和真实姓名搜索对应用户
     *
     * @param model    UiModel对象，用于将用户列表传递给页面
     * @param userinfo LoginUserInfo对象，登录的用户信息
     * @param userName 用户名称，String类型
     * @param realName 真实名称，String类型
     * @throws WrhException
     */
    @RequestMapping(value = "searchUser", method = {RequestMethod.GET, RequestMethod.POST})
    public void searchUser(Model model, LoginUserInfo userinfo,
                           @RequestParam(value = "userName", required = false) String userName,
                           @RequestParam(value = "realName", required = false) String realName) throws WrhException {
        // Both search terms are optional, so either may reach the service as null; the current
        // user is passed along as well.
        WrhRowSet rs = service.searchUser(userinfo, userName, realName);
        model.addAttribute("model", rs);
    }

    /**
     * 保存用户
     *
     * @param model    UiModel对象，用于将用户传递给页面
     * @param userinfo LoginUserInfo对象，登录的用户信息
     * @param en       UserViewBean用户视图对象
     * @throws WrhException
     */
    @RequestMapping(value = "saveuser", method = {RequestMethod.GET, RequestMethod.POST})
    public void saveUser(Model model, LoginUserInfo userinfo, UserViewBean en) throws WrhException {
        // The page gets the bean the service returns, not the submitted one.
        UserViewBean user = service.saveUser(userinfo, en);
        model.addAttribute("model", user);
    }

    /**
     * 删除用户
     *
     * @param model    UiModel对象，用于将结果传递给页面
     * @param userinfo LoginUserInfo对象，登录的用户信息
     * @param userId   Integer类型，用户id
     * @throws WrhException
     */
    @RequestMapping(value = "deluser", method = {RequestMethod.GET, RequestMethod.POST})
    public void delUser(Model model, LoginUserInfo userinfo, @RequestParam("userId") Integer userId) throws
            WrhException {
        // The outcome comes back from the service as an ActionMsgBean rather than as an exception,
        // so the page reads success or failure from the bean.
        ActionMsgBean bean = service.deleteUser(userinfo, userId);
        model.addAttribute("model", bean);
    }

    /**
     * 创建安全码
     *
     * @param model    UiModel对象，用于将结果传递给页面
     * @param userinfo LoginUserInfo对象，登录的用户信息
     * @param userId   Integer类型，用户id
     * @throws WrhException
     */
    @RequestMapping(value = "createSecurityCode", method = {RequestMethod.GET, RequestMethod.POST})
    public void createSecurityCode(Model model, LoginUserInfo userinfo, @RequestParam("userId") Integer userId)
            throws WrhException {
        // As with delete, the service reports the outcome in an ActionMsgBean.
        ActionMsgBean bean = service.createSecurityCode(userinfo, userId);
        model.addAttribute("model", bean);
    }

    /**
     * 判断用户名是否符合规则且未被使用
     *
     * @param userinfo LoginUserInfo对象，登录的用户信息
     * @param username 用户名称
     * @return json 字符串
     * @throws WrhException
     */
    @RequestMapping(value = "checkUsername", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public String checkUsername(LoginUserInfo userinfo, @RequestParam("param") String username) throws WrhException {
        // Builds a reply with keys "info" and "status", where "y" means usable and "n" means
        // rejected.
        HashMap<String, String> map = new HashMap<String, String>();
        // The pattern is applied only when one is configured, and String.matches needs the whole
        // name to match; for example, with pattern [a-z]{3,} the name "ab1" is rejected with
        // status "n" before the database is queried, while "abc" goes on to the uniqueness check.
        if (!StringUtils.isEmpty(config.getWorkUserRegex()) &&
                !username.matches(config.getWorkUserRegex())) {
            map.put("info", "此用户名不符合用户名规则(" + config.getWorkUserRegex() + ")");
            map.put("status", "n");
        } else {
            // A count of zero means no existing user has this name.
            int count = service.checkUsername(username);
            if (count == 0) {
                map.put("info", "此用户名可用)");
                map.put("status", "y");
            } else {
                map.put("info", "此用户名已存在！");
                map.put("status", "n");
            }
        }
        // The map is serialized to JSON with JSONWriter and returned as the response body.
        return new JSONWriter().write(map);
    }

    /**
     * 转移用户部门
     *
     * @param model    UiModel对象，用于将结果传递给页面
     * @param userinfo LoginUserInfo对象，登录的用户信息
     * @param deptId   Integer类型，部门id
     * @param newDeptId   Integer类型，新的部门id
     * @param userIds    用户的id
     * @throws WrhException
     */
    @RequestMapping(value = "transeferDept", method = {RequestMethod.GET, RequestMethod.POST})
    public void transeferDept(Model model, LoginUserInfo userinfo, @RequestParam("deptId") Integer deptId,
                              @RequestParam("newDeptId") Integer newDeptId,
                              @RequestParam("userId") Integer[] userIds) throws WrhException {
        // Several users move at once through repeated "userId" parameters; the success message is
        // built only if the service returns, so an exception skips it.
        service.saveTranseferDept(userinfo, deptId, newDeptId, userIds);
        // The message is fixed and does not report how many users were moved.
        ActionMsgBean message = new ActionMsgBean(true, "所选用户已经成功转移到新部门");
        model.addAttribute("model", message);
    }

    /**
     * 查询用户角色的信息
     *
     * @param model    UiModel对象，用于将角色列表传递给页面
     * @param userinfo LoginUserInfo对象，登录的用户信息
     * @param userId   Integer类型，用户id
     * @throws WrhException
     */
    @RequestMapping(value = "queryuserrole", method = {RequestMethod.GET, RequestMethod.POST})
    public void queryUserRole(Model model, LoginUserInfo userinfo, @RequestParam("userId") Integer userId)
            throws WrhException {
        WrhRowSet<RoleViewBean> rs = service.queryUserRoleForEdit(userinfo, userId);
        model.addAttribute("model", rs);
    }

    /**
     * 保存用户角色
     *
     * @param model    UiModel对象
     * @param userinfo LoginUserInfo对象，登录的用户信息
     * @param userId   Integer类型，用户id
     * @param roleIds   Integer[]类型，角色列表
     * @throws WrhException
     * @return int
     */
    @RequestMapping(value = "saverole", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public int saveRole(Model model, LoginUserInfo userinfo, @RequestParam("userId") Integer userId,
                        @RequestParam("roleId") Integer[] roleIds) throws WrhException {
        // The service's int result is returned as the response body without any change.
        int flag = service.saveUserRole(userinfo, userId, roleIds);
        return flag;
    }

    /**
     * 复制用户角色
     *
     * @param model    UiModel对象
     * @param userinfo LoginUserInfo对象，登录的用户信息
     * @param userId   Integer类型，用户id
     * @param toUserIds Integer[]类型，要复制过去的用户id
     * @throws WrhException
     * @return int
     */
    @RequestMapping(value = "copyrole", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public int copyRole(Model model, LoginUserInfo userinfo, @RequestParam("userId") Integer userId,
                        @RequestParam("toUserId") Integer[] toUserIds) throws WrhException {
        // Copies the source user's roles to every id in toUserIds; the service's int result is
        // returned as the body.
        int flag = service.saveCopyUserRole(userinfo, userId, toUserIds);
        return flag;
    }

    /**
     * 保存用户选项
     *
     * @param userinfo LoginUserInfo对象，登录的用户信息
     * @param userId   Integer类型，用户id
     * @param option   String类型，选项：changepw、lock、enabled
     * @param param    boolean类型，选项参数
     * @throws WrhException
     */
    @RequestMapping(value = "useroption", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public String saveUserOption(Model model, LoginUserInfo userinfo, @RequestParam("userId") Integer userId,
                                 @RequestParam("option") String option,
                                 @RequestParam(value = "param", required = false) boolean param) throws WrhException {
        // Dispatches on the option name: "changepw" resets the password and ignores param, while
        // "lock" and "enabled" pass param on as the new flag value.
        if (option == null) {
            return "{\"success\":true,msg=\"无选项\"}";
        } else if (option.equals("changepw")) {
            service.resetPassword(userinfo, userId);
        } else if (option.equals("lock")) {
            service.lockUser(userinfo, userId, param);
        } else if (option.equals("enabled")) {
            service.enabledUser(userinfo, userId, param);
        } else {
            // Any other option name returns plain text rather than JSON, and no service method is
            // called.
            return "无效选项！";
        }
        // Reached only after one of the three known options has run.
        return "{\"success\":true}";
    }
}
