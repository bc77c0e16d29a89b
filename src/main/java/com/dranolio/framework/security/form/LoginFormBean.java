/*
 * Carries one login attempt from the form filter to the authentication provider and login service:
 * credentials, client address, an optional machine code, the captcha value and whether the
 * username counts as a work user. errorMessage flows the other way, since the service may set it
 * so the provider can report why the login failed.
 */
package com.dranolio.framework.security.form;

public class LoginFormBean {
	private String ipAddress;
	private String macCode;
	private String password;
	private String username;
	private String validateCode;
	private String errorMessage;
	/**
	 * Set by the filter from the configured work-user pattern; it is true when no pattern is
	 * configured.
	 */
	private boolean isWorkUser;

	public LoginFormBean() {

	}

	public LoginFormBean(String username, String password, String ipAddress,
			String macCode, String validateCode, boolean isWorkUser) {
		this.ipAddress = ipAddress;
		this.macCode = macCode;
		this.password = password;
		this.username = username;
		this.validateCode = validateCode;
		this.isWorkUser = isWorkUser;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getMacCode() {
		return macCode;
	}

	public String getPassword() {
		return password;
	}

	public String getUsername() {
		return username;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setMacCode(String macCode) {
		this.macCode = macCode;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean isWorkUser() {
		return isWorkUser;
	}

	public void setWorkUser(boolean isWorkUser) {
		this.isWorkUser = isWorkUser;
	}
}
