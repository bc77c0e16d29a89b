package com.dranolio.framework.utils.autojob.demo;

import java.util.Date;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.quartz.QuartzJobBean;

/**
 * <p>
 * Demo job that logs a message with the current date/time.
 * </p>
 */
public class HelloJob extends QuartzJobBean 
{
	
	private static Logger _log = LoggerFactory.getLogger(HelloJob.class);


    /**
     * <p>
     * Empty constructor for job initilization
     * </p>
     */
    public HelloJob() 
    {
    }

    /**
     * <p>
     * Called by the <code>{@link org.quartz.Scheduler}</code> when a
     * <code>{@link org.quartz.Trigger}</code> fires that is associated with
     * the <code>Job</code>.
     * </p>
     * 
     * @throws JobExecutionException
     *             if there is an exception while executing the job.
     */
    protected void executeInternal(JobExecutionContext context)	throws JobExecutionException 
    {
        // A new Date is built on each firing, so the logged time is when this trigger fired rather
        // than when the job object was created.
        String msg = "Demo! - 發送時間：" + new Date();
        
        _log.info(msg);

    }
}
