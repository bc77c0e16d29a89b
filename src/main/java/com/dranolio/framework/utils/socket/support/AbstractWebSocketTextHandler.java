/*
 * Adapts the frame-level hook to text: every WebSocket frame's text data is handed to
 * handleTextMessage, which subclasses implement to react to a message.
 */
package com.dranolio.framework.utils.socket.support;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.http.websocket.WebSocketFrame;

public abstract class AbstractWebSocketTextHandler extends
		AbstractWebSocketHandler {

	@Override
	protected void handleWebSocketFrame(ChannelHandlerContext ctx,
			WebSocketFrame msg) {
		this.handleTextMessage(ctx, msg.getTextData());
	}

	protected abstract void handleTextMessage(ChannelHandlerContext ctx,
			String message);
}
