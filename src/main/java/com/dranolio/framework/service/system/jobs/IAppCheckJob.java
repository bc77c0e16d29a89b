/*
 * Hook that AppCheckService calls after it resets its sequence counters.
 */
package com.dranolio.framework.service.system.jobs;

public interface IAppCheckJob {
	public void appCheck();
}
