/*
 * Shows that betweenWeeks does not floor the elapsed time: the two timestamps are 6 days 17 h 45
 * min apart, less than a full week, yet give 1, and swapping the arguments gives -1.
 */
package com.dranolio.framework.utils.common;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;

import org.junit.Test;

public class DateUtilsTest {

	@Test
	public void weeksBetweenAnAfternoonAndAMorningOneWeekLater() {
		// a Tuesday afternoon and the next Tuesday morning
		Timestamp earlier = Timestamp.valueOf("2026-12-08 15:30:00");
		Timestamp later = Timestamp.valueOf("2026-12-15 09:15:00");
		assertEquals(1, DateUtils.betweenWeeks(later, earlier));
		assertEquals(-1, DateUtils.betweenWeeks(earlier, later));
	}
}
