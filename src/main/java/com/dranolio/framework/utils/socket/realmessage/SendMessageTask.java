/*
 * Sends one text message to one session as a WebSocket frame when the server's pool runs it,
 * looking the channel up only at run time.
 */
package com.dranolio.framework.utils.socket.realmessage;

import java.io.Serializable;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.handler.codec.http.websocket.DefaultWebSocketFrame;

public class SendMessageTask implements Runnable, Serializable {

	private String sessionId;
	private RealMessageSocketServer server;
	private String msg;

	public SendMessageTask(RealMessageSocketServer server, String sessionId,
			String msg) {
		this.sessionId = sessionId;
		this.msg = msg;
		this.server = server;
	}

	@Override
	public void run() {
		Channel ch = server.getChannel(sessionId);
		// A session with no registered channel drops the message silently.
		if (ch != null)
			ch.write(new DefaultWebSocketFrame(msg));
	}
}
