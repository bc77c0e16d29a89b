/*
 * Reads and writes SMS records through the shared DAO, keyed by a Long id. Listing uses a named
 * query. Loading wraps the entity in a view bean. Saving converts the view to an entity, applies
 * delete, update or insert by status (-1, 0 or 1), and copies the result back into the view.
 */
package com.dranolio.framework.service.system;

import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.entity.SysSms;
import com.dranolio.framework.entity.viewbean.SysSmsViewBean;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.logger.WrhLogger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * SysSms 业务处理类
 * 
 */
@Service("syssms_service")
@Transactional
public class SysSmsService {
	private static final WrhLogger log = WrhLogger.getLogger();
	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;
	
	/**
	 * 查询所有的SysSms
	 * @return
	 */
	public WrhRowSet<SysSmsViewBean> getAllSysSms(){
		WrhRowSet<SysSmsViewBean> rs = dao.QueryRowSet(RS_QUERY_ALL_SYSSMS);
		return rs;
	}

	/**
	 * 通过ID获取SysSms的viewbean
	 * @param smsId：短信ID
	 * @return
	 */
	public SysSmsViewBean getSysSms(Long smsId){		
		//获取Entity
		SysSms bean = dao.get(SysSms.class, smsId);		
		//构造视图对象
		SysSmsViewBean view = new SysSmsViewBean(bean);
		return view;
	}
	/**
	 * 新增、修改、删除SysSms记录
	 * @param bean:SysSmsViewBean
	 * @return int：0
	 */
	public int saveSysSms(SysSmsViewBean bean){
		// An unrecognised status makes no DAO call, but the copy-back and the 0 result still
		// happen.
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
		// Brings values set during insert or update back into the caller's bean.
		bean.copyFrom(en);
		return 0;
	}
	
	/** ==============Query String Start==============*/	
	public static final String RS_QUERY_ALL_SYSSMS = "system.syssms.query_all_syssms"; 
	/** ==============Query String End==============*/
}
