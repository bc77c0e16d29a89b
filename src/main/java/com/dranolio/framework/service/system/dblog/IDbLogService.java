/*
 * Contract for writing Syslog records to the database, singly or in batches.
 */
package com.dranolio.framework.service.system.dblog;

import com.dranolio.framework.entity.Syslog;

import java.util.List;

public interface IDbLogService {
	public void dbLog(List<Syslog> logs);

	public void dbLog(Syslog log);
}
