package com.dranolio.framework.api.bean;

/**
 * Holds one initialization parameter string alongside two constant values, SHOW and EDIT.
 */
public class InitParams {
	
	public static final String PARAMS_SHOW = "SHOW";
	public static final String PARAMS_EDIT = "EDIT";

	/**
	 * 初始化参数
	 */
	private String params;
	
	
	public void setParams(String params) {
		this.params = params;
	}
	
	public String getParams() {
		return params;
	}

}
