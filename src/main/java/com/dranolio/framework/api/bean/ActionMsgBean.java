/*
 * Carries the outcome of an operation, a success flag and a message, as a view bean. mapValue
 * flattens it into a new map for output. The inherited expand properties are added last, so they
 * can add entries and can replace success, message or _status when a key matches.
 */
package com.dranolio.framework.api.bean;

import com.dranolio.framework.entity.viewbean.BaseViewBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 操作结果：是否成功及提示信息，其他内容可放在扩展属性中
 */
public class ActionMsgBean extends BaseViewBean {

	private static final long serialVersionUID = 1L;

	/**
	 * 是否成功
	 */
	private boolean success;

	/**
	 * 提示信息
	 */
	private String message;

	public ActionMsgBean() {
	}

	public ActionMsgBean(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return success、message、_status及扩展属性；扩展属性在后，同名时覆盖前者
	 */
	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("success", this.isSuccess());
		map.put("message", this.getMessage());
		map.put("_status", this.get_status());
		if (this.getExpandProps() != null) {
			map.putAll(this.getExpandProps());
		}
		return map;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The text opens with a comma right after the bracket, e.g.
		// ActionMsgBean[,success=true,message=ok], and _status and expand properties are not
		// included.
		sb.append("ActionMsgBean[")
				.append(",success=").append(success)
				.append(",message=").append(message)
				.append("]");
		return sb.toString();
	}
}
