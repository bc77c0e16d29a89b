/*
 * Answers every WebSocket text message by writing the same text back upper-cased as a new frame on
 * the sender's channel; AbstractWebSocketTextHandler extracts the frame's text and calls
 * handleTextMessage.
 */
package com.dranolio.framework.utils.socket.realmessage;

import com.dranolio.framework.utils.socket.support.AbstractWebSocketTextHandler;

import org.jboss.netty.channel.ChannelHandler;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.http.websocket.DefaultWebSocketFrame;

public class RealMessageServerHandler extends AbstractWebSocketTextHandler implements
		ChannelHandler {

	public RealMessageServerHandler(RealMessageSocketServer socketServer) {
		super.setSocketServer(socketServer);
	}

	@Override
	protected void handleTextMessage(ChannelHandlerContext ctx, String message) {
		ctx.getChannel().write(new DefaultWebSocketFrame(message.toUpperCase()));
	}

}
