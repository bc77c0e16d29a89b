/*
 * Handles system notices through the shared DAO. getNewSysNotice prepares a blank view marked for
 * insert, with the current user's real name as sender and state "01", ready to pass to
 * saveSysNotice. saveSysNotice stamps the current time as send time on every save, whatever the
 * status, then deletes, updates or inserts by status. Unlike the sibling services, it does not
 * copy the entity back into the view.
 */
package com.dranolio.framework.service.system;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.entity.SysNotice;
import com.dranolio.framework.entity.viewbean.SysNoticeViewBean;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.logger.WrhLogger;

import java.sql.Timestamp;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * SysNotice 业务处理类
 * 
 */
@Service("sysnotice_service")
@Transactional
public class SysNoticeService {
	private static final WrhLogger log = WrhLogger.getLogger();
	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;
	
	/**
	 * 查询所有的SysNotice
	 * @return
	 */
	public WrhRowSet<SysNoticeViewBean> getAllSysNotice(){
		WrhRowSet<SysNoticeViewBean> rs = dao.QueryRowSet(RS_QUERY_ALL_SYSNOTICE);
		return rs;
	}
	/**
	 * 构造一条新的系统通知，发送人为当前用户
	 * @param userinfo
	 * @return
	 */
	public SysNoticeViewBean getNewSysNotice(LoginUserInfo userinfo){
		SysNoticeViewBean view = new SysNoticeViewBean();
		// Status 1 makes a later saveSysNotice call insert this notice.
		view.set_status(1);

		view.setSender(userinfo.getRealname());
		view.setState("01");
		return view;
	}
	
	/**
	 * 通过ID获取SysNotice的viewbean
	 * @param ntId：通知ID
	 * @return
	 */
	public SysNoticeViewBean getSysNotice(Integer ntId){		
		//获取Entity
		SysNotice bean = dao.get(SysNotice.class, ntId);		
		//构造视图对象
		SysNoticeViewBean view = new SysNoticeViewBean(bean);
		return view;
	}
	/**
	 * 新增、修改、删除SysNotice记录
	 * @param bean:SysNoticeViewBean
	 * @return int：0
	 */
	public int saveSysNotice(SysNoticeViewBean bean){
		SysNotice notice = (SysNotice)bean.createEntity();
		// The send time is overwritten with the current time on updates and deletes as well, not
		// only on inserts.
		notice.setSendtime(new Timestamp(System.currentTimeMillis()));
		// -1：删除，0：修改，1：新增
		switch(bean.get_status()){
		case -1:
			dao.delete(notice);
			break;
		case 0:
			dao.update(notice);
			break;
		case 1:
			dao.insert(notice);		
			break;
		}
		// The bean is not refreshed from the entity, so values assigned during insert do not reach
		// the caller through it.
		return 0;
	}
	
	/** ==============Query String Start==============*/	
	public static final String RS_QUERY_ALL_SYSNOTICE = "system.sysnotice.query_all_sysnotice"; 
	/** ==============Query String End==============*/
}
