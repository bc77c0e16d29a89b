/*
 * Manages menu records and their permissions through named queries on the shared DAO. saveMenu
 * chooses its path by the view bean's status. A delete first counts child menus and proceeds only
 * when there are none, then removes the role permissions and the permissions tied to that menu id.
 * An insert or update copies the persisted entity back into the view and leaves its status at 0.
 * savePermission uses the same status switch without those checks.
 */
package com.dranolio.framework.service.system;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.entity.Menu;
import com.dranolio.framework.entity.viewbean.MenuViewBean;
import com.dranolio.framework.entity.viewbean.PermissionViewBean;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("menu_service")
@Transactional
public class MenuService {

	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;
	
	// 查询全部菜单
	private static final String RS_QUERY_ALLMENU = "system.menuedit.query_allmenu";

	// 检查Menu下是否有子菜单
	private static final String RS_CHECK_MENUCHILD = "system.menuedit.check_menu_child";
	
	//查询菜单的权限
	private static final String RS_MENU_PERMISSION = "system.menuedit.find_menu_permission";
	
	//根据菜单ID删除相应的角色权限
	private static final String EXEC_DEL_ROLEPERMISSION_BY_MENUID = "system.menuedit.del_rolepermission_by_menuid";
	//根据菜单ID删除相应的权限
	private static final String EXEC_DEL_PERMISSION_BY_MENUID = "system.menuedit.del_permission_by_menuid";
	
	public Menu getMenu(Integer menuId) {

		// Returns the raw entity rather than a view bean, unlike the other getters here.
		return dao.get(Menu.class, menuId);
	}
	/**
	 * 查询全部菜单
	 * 
	 * @return
	 * @throws WrhException
	 */
	public WrhRowSet<MenuViewBean> getAllMenu() throws WrhException {
		WrhRowSet<MenuViewBean> rs = dao.QueryRowSet(RS_QUERY_ALLMENU);
		return rs;
	}
	
	/**
	 * 依照menuId ，找到所属的权限列表
	 * 
	 * @param menuId
	 * @return
	 */
	public WrhRowSet<PermissionViewBean> getMenuPermission(Integer menuId) {
		// The menu id is passed as the single positional parameter of the permission query.
		WrhRowSet<PermissionViewBean> rs = dao
				.QueryRowSet(RS_MENU_PERMISSION, new Object[] { menuId });
		return rs;
	}
	
	/**
	 * 保存权限
	 * @param permission
	 * @return
	 */
	public PermissionViewBean savePermission(PermissionViewBean permission){
		permission.get_status();
		IEntity en = permission.createEntity();
		// -1：删除，0：修改，1：新增
		switch (permission.get_status()) {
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
		// Copies the persisted entity back so the returned permission reflects what was stored.
		permission.copyFrom(en);
		return permission;
	}

	/**
	 * 保存
	 * 
	 * @param m
	 * @return
	 * @throws WrhException
	 */
	@SuppressWarnings("unchecked")
	public MenuViewBean saveMenu(LoginUserInfo info, MenuViewBean m) throws WrhException {
		// 删除菜单
		if (m.get_status() == -1) {
			// The child-count result is read as a Number so any numeric type the query yields
			// works; for example, 2 children gives iFlag 2 and the delete is refused.
			int iFlag = ((Number)dao.QuerySingle(RS_CHECK_MENUCHILD, //没有子菜单才可以删除。
					new Object[] { m.getMenuId() })).intValue();
			if (iFlag == 0) {
				// The menu row, its role permissions and its permissions are removed inside this
				// one transactional call.
				dao.delete(m.createEntity());
				//删除对应此功能菜单的角色权限。
				dao.Execute(EXEC_DEL_ROLEPERMISSION_BY_MENUID, new Object[]{m.getMenuId()});
				//删除对应此功能菜单的权限。
				dao.Execute(EXEC_DEL_PERMISSION_BY_MENUID, new Object[]{m.getMenuId()});				
				// Status 0 marks the delete as done; on refusal the status stays -1 and the "msg"
				// property explains why.
				m.set_status(0);
			} else {
				m.addExpandProperty("msg", "此菜单下有子菜单，不允许删除！");
			}
			return m;
		}  
		Menu parent = dao.get(Menu.class, m.getParentId());

		if (m.get_status() == 1) {
			// Status 1 inserts a fresh entity built from the view.
			Menu menu = (Menu) m.createEntity();
			dao.insert(menu);
			//将新插入的记录，更新到表现层对象上。
			m.copyFrom(menu);
			m.set_status(0);
			return m;
		} else {
			// Any status other than -1 or 1 loads the stored menu, applies the view's fields onto
			// it with transTo, and updates that loaded entity instead of one built from scratch.
			Menu menu = dao.get(Menu.class, m.getMenuId());
			m.transTo(menu);
			dao.update(menu);
			m.copyFrom(menu);
			return m;
		}
	}


}
