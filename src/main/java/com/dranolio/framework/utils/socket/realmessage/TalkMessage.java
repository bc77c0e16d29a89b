/*
 * Holds a sender and a text under command S001, joins them into one string and reads them back
 * from one.
 */
package com.dranolio.framework.utils.socket.realmessage;

import com.dranolio.framework.api.interfaces.ISocketMessage;
import com.dranolio.framework.utils.socket.SimpleMessage;

/**
 * 群发消息
 */
public class TalkMessage extends SimpleMessage implements ISocketMessage {

	public TalkMessage() {
	}

	public TalkMessage(String from, String message) {
		this.from = from;
		this.message = message;
	}

	public String getCommand() {
		return "S001";
	}

	public String getFrom() {
		return from;
	}

	public String getMessage() {
		return message;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String toString() {
		return new StringBuilder().append(getCommand()).append(from).append(":")
				.append(message).toString();
	}

	/**
	 * Takes the sender from index 5 up to the first colon at or after index 5, and the text from
	 * after that colon, e.g. xxxxxbob:hi gives bob and hi. Without such a colon the sender is
	 * empty and the text starts at index 5.
	 */
	public void valueOf(String data) {
		super.valueOf(data);
		int index = data.indexOf(':', 5);
		if (index > 0) {
			from = data.substring(5, index);
			message = data.substring(index + 1);
		} else {
			from = "";
			message = data.substring(5);
		}
	}

	private String from;
	private String message;

}
