/*
 * Unchecked wrapper used to rethrow checked failures, such as Jackson and reflection errors,
 * without declaring them.
 */
package com.dranolio.framework.utils.exception;

/**
 * 框架运行期异常
 */
public class WrhException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public WrhException(String message) {
		super(message);
	}

	public WrhException(Throwable cause) {
		super(cause);
	}
}
