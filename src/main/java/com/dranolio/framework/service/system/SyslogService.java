/*
 * Runs filtered, paged, optionally sorted queries over system log records. It starts from a named
 * query and turns the caller's condition list into condition text and parameters against the
 * Syslog entity. When the page names a sort field, it maps that field to its entity column and
 * applies the page's order. The DAO then runs the assembled query with the page settings.
 */
package com.dranolio.framework.service.system;

import com.dranolio.framework.api.bean.PageConfig;
import com.dranolio.framework.dao.DbUtils;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.dao.object.ConditionBean;
import com.dranolio.framework.dao.object.QueryInfo;
import com.dranolio.framework.entity.Syslog;
import com.dranolio.framework.utils.db.WrhRowSet;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service("syslog_service")
@Transactional
public class SyslogService {
    
    @Autowired
    @Qualifier("wrhdao")
    private WrhDAO dao;
    
    private static final String RS_QUERY_DBLOG = "system.dblog.find_dblog";
    /**
     * 按照条件查询Syslog
     * @param list
     * @param page
     * @return
     */
    public WrhRowSet<Syslog> findSyslog(List<ConditionBean> list,PageConfig page){
    	QueryInfo info = new QueryInfo(RS_QUERY_DBLOG);
    	// Conditions and their parameters are both derived from the same list, against the Syslog
    	// entity's mapping.
    	info.setConditions(DbUtils.buildCondition(list,Syslog.class));
    	info.setParams(DbUtils.buildConditionParams(list));
    	String sort = page.getSortField();
    	// Sorting is added only when a sort field is given; getEntityColumn turns the field name
    	// into its column for the ORDER clause.
    	if(!StringUtils.isEmpty(sort)){
    		info.setOrder(DbUtils.getEntityColumn(page.getSortField(),Syslog.class), page.getOrder());
    	}
        return dao.QueryRowSet(info,page);
    }
    
}
