package com.dranolio.framework.utils.exception;

import javax.mail.MessagingException;

public class MailSendException extends WrhException {
	/**
	 * 构造器
	 *
	 * @param message 异常信息
	 * @param e 邮件异常
	 */
	public MailSendException(String message,MessagingException e) {
		// Only the message is passed on; the MessagingException argument is not kept.
		super(message);
	}

	/**
	 * 构造器
	 *
	 * @param message 异常信息
	 */
	public MailSendException(String message) {
		super(message);
	}
}
