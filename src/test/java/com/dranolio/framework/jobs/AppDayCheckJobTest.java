/*
 * Checks that the daily check job, taken from the application's own Spring context and fired once
 * by hand, resets the WRH_APP_NO sequence row. After the job, its PREFIX becomes today's date as
 * yyyyMMdd and its counter starts again, so the row reads today + "/1". The test first plants an
 * old prefix, then triggers the job through the scheduler, then polls the row, because the
 * scheduler runs the job on a thread of its own.
 */
package com.dranolio.framework.jobs;

import static org.junit.Assert.assertEquals;

import com.dranolio.framework.test.WrhSpringContextLoaderImp;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The daily check job as the application schedules it (config-application.xml), fired at once.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "/WEB-INF/config/spring/config-application.xml", loader = WrhSpringContextLoaderImp.class)
public class AppDayCheckJobTest {

	@Autowired
	private Scheduler scheduler;

	@Autowired
	private JobDetail appDayCheckJob;

	@Autowired
	private DataSource dataSource;

	@Test
	public void rollsTheDatePrefixToToday() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String query = "select concat(PREFIX, '/', sequence_next_hi_value) from Wrh_seq_nextid where sequence_name = ?";
		// Plants an old prefix and counter 7, so the expected value can only come from the job.
		jdbc.update("update Wrh_seq_nextid set PREFIX = ?, sequence_next_hi_value = ? where sequence_name = ?", "20000101", 7, "WRH_APP_NO");

		scheduler.triggerJob(appDayCheckJob.getKey());
		String expected = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/1";
		String row = null;
		// Polls up to 100 times at 100 ms, about 10 s in all, and stops as soon as the row
		// matches; a slower job fails the assertion below with the last row read.
		for (int i = 0; i < 100 && !expected.equals(row); i++) {
			Thread.sleep(100);
			row = jdbc.queryForObject(query, String.class, "WRH_APP_NO");
		}
		assertEquals(expected, row);
	}
}
