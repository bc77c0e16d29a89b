/*
 * Persists Syslog records through the shared DAO, one at a time or as a list, and each call runs
 * inside a Spring-managed transaction because the class carries @Transactional.
 */
package com.dranolio.framework.service.system.dblog;

import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.entity.Syslog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DbLogService implements IDbLogService {

	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;

	@Override
	public void dbLog(List<Syslog> logs) {
		dao.insert(logs);
	}

	@Override
	public void dbLog(Syslog log) {
		dao.insert(log);
	}

}
