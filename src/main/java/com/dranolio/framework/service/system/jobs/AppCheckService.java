/*
 * Runs a periodic check that resets date-prefixed sequence counters when their formatted date
 * changes, then calls any IAppCheckJob hooks in list order. The rows come from a named DAO query,
 * and a failure on one row is logged so the loop can move on.
 */
package com.dranolio.framework.service.system.jobs;

import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.entity.AutoIncreaseTable;
import com.dranolio.framework.utils.logger.WrhLogger;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class AppCheckService {
	private static final String RS_STRING_GENERATOR_DATEPREFIX = "system.appjobs.get_string_generator_dateprefix";
	protected static final WrhLogger log = WrhLogger.getLogger();

	private List<IAppCheckJob> checkJobs;

	@Autowired
	@Qualifier("wrhdao")
	protected WrhDAO dao;

	public void appCheck() {
		List<AutoIncreaseTable> list = dao.Query(
				AppCheckService.RS_STRING_GENERATOR_DATEPREFIX);
		for (AutoIncreaseTable auto : list) {
			try {
				// The stored datePrefix is a SimpleDateFormat pattern; with the pattern yyyyMM the
				// formatted value changes once a month, so the first check in a new month stores
				// it and restarts the sequence at 1.
				String datePrefix = new SimpleDateFormat(auto.getDatePrefix())
						.format(new Date());
				if (!datePrefix.equals(auto.getPrefix())) { // 依赖于SimpleDateFormat的格式化的日期时间格式，可参考相应的格式化
					auto.setPrefix(datePrefix);
					auto.setSeqValue(new BigDecimal(1));
					dao.update(auto);
				}
			} catch (Exception e) {
				log.error(auto.getSeqName() + ":" + e.getMessage());
			}
		}
		if (checkJobs != null) {
			for (IAppCheckJob job : checkJobs) {
				job.appCheck();
			}
		}
	}
}
