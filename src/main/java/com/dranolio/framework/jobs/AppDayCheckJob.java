/*
 * Quartz job that runs the application's daily self-check. Each time the scheduler fires it, it
 * looks up AppCheckService from ComponentFactory and calls appCheck, logging before and after. If
 * appCheck throws, the closing message is never logged.
 */
package com.dranolio.framework.jobs;

import com.dranolio.framework.ComponentFactory;
import com.dranolio.framework.service.system.jobs.AppCheckService;
import com.dranolio.framework.utils.logger.WrhLogger;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.scheduling.quartz.QuartzJobBean;

/**
 * 系统自检Job任务
 * 
 */
public class AppDayCheckJob extends QuartzJobBean {

	private WrhLogger log = WrhLogger.getLogger("WrhFrameWork.JOB");

	@Override
	protected void executeInternal(JobExecutionContext context)
			throws JobExecutionException {
		log.info("启动系统每日检查：AppDayCheckJob");
		AppCheckService service = ComponentFactory
				.getBean(AppCheckService.class);
		service.appCheck();
		log.info("系统每日检查：AppDayCheckJob执行结束！");
	}

}
