/*
 * Exposes login-access records to callers through the shared DAO: one method lists them all via a
 * named query, one loads a record by id and wraps it in a view bean, and one persists a view bean
 * according to its status code. When a saved record has access type "01", the save also calls
 * reloadSecureIp on the SecurityBean so the secure-IP settings are reloaded from the saved data.
 */
package com.dranolio.framework.service.system;

import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.entity.Loginaccess;
import com.dranolio.framework.entity.viewbean.LoginaccessViewBean;
import com.dranolio.framework.security.SecurityBean;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.logger.WrhLogger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Loginaccess 业务处理类
 * 
 */
@Service("loginaccess_service")
@Transactional
public class LoginaccessService {
	private static final WrhLogger log = WrhLogger.getLogger();
	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;
	
	/**
	 * 查询所有的Loginaccess
	 * @return
	 */
	public WrhRowSet<LoginaccessViewBean> getAllLoginaccess(){
		WrhRowSet<LoginaccessViewBean> rs = dao.QueryRowSet(RS_QUERY_ALL_LOGINACCESS);
		return rs;
	}

	/**
	 * 通过ID获取Loginaccess的viewbean
	 * @param accessId：访问控制ID
	 * @return
	 */
	public LoginaccessViewBean getLoginaccess(Integer accessId){		
		//获取Entity
		Loginaccess bean = dao.get(Loginaccess.class, accessId);		
		//构造视图对象
		LoginaccessViewBean view = new LoginaccessViewBean(bean);
		return view;
	}
	/**
	 * 新增、修改、删除Loginaccess记录
	 * @param bean:LoginaccessViewBean
	 * @return int：0
	 */
	public int saveLoginaccess(LoginaccessViewBean bean){
		// The entity is built before the switch, so a status other than -1, 0 or 1 makes no DAO
		// call, yet still runs copyFrom and returns 0.
		IEntity en = bean.createEntity();
		// -1：删除，0：修改，1：新增
		switch(bean.get_status()){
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
		// copyFrom writes the entity's state back into the caller's bean, so values set during
		// insert or update become visible to the caller.
		bean.copyFrom(en);
		//更新安全登陆IP设置
		if("01".equals(bean.getAccessType())){
			SecurityBean.getBean().reloadSecureIp();
		}
		// The result carries no outcome and is 0 on every path that returns.
		return 0;
	}
	
	/** ==============Query String Start==============*/	
	public static final String RS_QUERY_ALL_LOGINACCESS = "system.loginaccess.query_all_loginaccess"; 
	/** ==============Query String End==============*/
}
