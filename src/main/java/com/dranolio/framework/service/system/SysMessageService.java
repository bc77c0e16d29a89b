/*
 * Provides list, load and save operations for system messages over the shared DAO. Messages use a
 * String key. The save method builds an entity from the view bean, then deletes, updates or
 * inserts it by the bean's status (-1, 0 or 1). Afterwards it copies the entity back into the
 * bean.
 */
package com.dranolio.framework.service.system;

import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.entity.SysMessage;
import com.dranolio.framework.entity.viewbean.SysMessageViewBean;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.logger.WrhLogger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * SysMessage 业务处理类
 * 
 */
@Service("sysmessage_service")
@Transactional
public class SysMessageService {
	private static final WrhLogger log = WrhLogger.getLogger();
	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;
	
	/**
	 * 查询所有的SysMessage
	 * @return
	 */
	public WrhRowSet<SysMessageViewBean> getAllSysMessage(){
		// Uses the query key defined in the constant at the end of the class.
		WrhRowSet<SysMessageViewBean> rs = dao.QueryRowSet(RS_QUERY_ALL_SYSMESSAGE);
		return rs;
	}

	/**
	 * 通过ID获取SysMessage的viewbean
	 * @param msgId：消息ID
	 * @return
	 */
	public SysMessageViewBean getSysMessage(String msgId){		
		//获取Entity
		SysMessage bean = dao.get(SysMessage.class, msgId);		
		//构造视图对象
		SysMessageViewBean view = new SysMessageViewBean(bean);
		return view;
	}
	/**
	 * 新增、修改、删除SysMessage记录
	 * @param bean:SysMessageViewBean
	 * @return int：0
	 */
	public int saveSysMessage(SysMessageViewBean bean){
		// A status outside -1, 0 and 1 skips the DAO but still copies the entity back and returns
		// 0.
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
		bean.copyFrom(en);
		// The return value is 0 on every path that returns and reports nothing about the outcome.
		return 0;
	}
	
	/** ==============Query String Start==============*/	
	public static final String RS_QUERY_ALL_SYSMESSAGE = "system.sysmessage.query_all_sysmessage"; 
	/** ==============Query String End==============*/
}
