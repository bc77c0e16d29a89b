/*
 * Netty 3 upstream handler that upgrades an HTTP connection to WebSocket using the draft-75 or
 * draft-76 handshake, then passes frames to the subclass's handleWebSocketFrame. After the
 * handshake the channel is registered with RealMessageSocketServer under the sessionId query
 * parameter and removed again on close. sessionId is kept in a field, so one instance serves one
 * channel. The pipeline must hold handlers named "aggregator", "decoder" and "encoder" for the
 * swap to work.
 */
package com.dranolio.framework.utils.socket.support;

import com.dranolio.framework.utils.socket.realmessage.RealMessageSocketServer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.handler.codec.http.DefaultHttpResponse;
import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpHeaders.Names;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpResponse;
import org.jboss.netty.handler.codec.http.HttpResponseStatus;
import org.jboss.netty.handler.codec.http.HttpVersion;
import org.jboss.netty.handler.codec.http.QueryStringDecoder;
import org.jboss.netty.handler.codec.http.websocket.WebSocketFrame;
import org.jboss.netty.handler.codec.http.websocket.WebSocketFrameDecoder;
import org.jboss.netty.handler.codec.http.websocket.WebSocketFrameEncoder;

/**
 * WebSocket 服务处理基类：在 HTTP 管道上完成握手（draft-75/76），
 * 按请求参数 sessionId 把通道登记到服务上，通道关闭时移除，之后的消息帧交给子类处理。
 */
public abstract class AbstractWebSocketHandler extends SimpleChannelUpstreamHandler {

	/**
	 * Must be set through setSocketServer before requests arrive; without it the channel is never
	 * registered.
	 */
	private RealMessageSocketServer socketServer;

	/**
	 * Set only after a handshake that carried a sessionId; null means there is nothing to remove
	 * on close.
	 */
	private String sessionId;

	public void setSocketServer(RealMessageSocketServer socketServer) {
		this.socketServer = socketServer;
	}

	protected abstract void handleWebSocketFrame(ChannelHandlerContext ctx, WebSocketFrame msg);

	@Override
	public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
		Object msg = e.getMessage();
		// HTTP requests arrive only before the upgrade; after the decoder swap, frames arrive
		// instead. Other message types are ignored.
		if (msg instanceof HttpRequest) {
			handshake(ctx, (HttpRequest) msg);
		} else if (msg instanceof WebSocketFrame) {
			handleWebSocketFrame(ctx, (WebSocketFrame) msg);
		}
	}

	private void handshake(ChannelHandlerContext ctx, HttpRequest req) throws NoSuchAlgorithmException {
		// Both headers are compared case-insensitively. Any other request gets 403, and the
		// channel is closed.
		if (!HttpHeaders.Values.UPGRADE.equalsIgnoreCase(req.getHeader(Names.CONNECTION))
				|| !HttpHeaders.Values.WEBSOCKET.equalsIgnoreCase(req.getHeader(Names.UPGRADE))) {
			HttpResponse res = new DefaultHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.FORBIDDEN);
			ctx.getChannel().write(res);
			ctx.getChannel().close();
			return;
		}
		// Built from the client's Host header and request URI with the ws scheme.
		String location = "ws://" + req.getHeader(Names.HOST) + req.getUri();
		HttpResponse res = new DefaultHttpResponse(HttpVersion.HTTP_1_1,
				new HttpResponseStatus(101, "Web Socket Protocol Handshake"));
		res.addHeader(Names.UPGRADE, HttpHeaders.Values.WEBSOCKET);
		res.addHeader(Names.CONNECTION, HttpHeaders.Values.UPGRADE);
		String protocol;
		// When both numbered keys are present, draft-76 header names and a 16-byte challenge
		// answer are used. Otherwise the draft-75 headers are sent with no body.
		if (req.containsHeader(Names.SEC_WEBSOCKET_KEY1) && req.containsHeader(Names.SEC_WEBSOCKET_KEY2)) {
			// draft-76: 应答为两个key的数值与请求体8字节拼接后的MD5
			res.addHeader(Names.SEC_WEBSOCKET_ORIGIN, req.getHeader(Names.ORIGIN));
			res.addHeader(Names.SEC_WEBSOCKET_LOCATION, location);
			protocol = req.getHeader(Names.SEC_WEBSOCKET_PROTOCOL);
			if (protocol != null) {
				res.addHeader(Names.SEC_WEBSOCKET_PROTOCOL, protocol);
			}
			// 16 bytes, big-endian: two 4-byte key numbers and the 8 bytes the client sent after
			// its headers. The request body must therefore hold at least 8 bytes.
			ChannelBuffer input = ChannelBuffers.buffer(16);
			input.writeInt(keyNumber(req.getHeader(Names.SEC_WEBSOCKET_KEY1)));
			input.writeInt(keyNumber(req.getHeader(Names.SEC_WEBSOCKET_KEY2)));
			input.writeLong(req.getContent().readLong());
			// input.array() can be digested directly because the heap buffer is exactly 16 bytes
			// long and fully written.
			res.setContent(ChannelBuffers.wrappedBuffer(MessageDigest.getInstance("MD5").digest(input.array())));
		} else {
			res.addHeader(Names.WEBSOCKET_ORIGIN, req.getHeader(Names.ORIGIN));
			res.addHeader(Names.WEBSOCKET_LOCATION, location);
			protocol = req.getHeader(Names.WEBSOCKET_PROTOCOL);
			if (protocol != null) {
				res.addHeader(Names.WEBSOCKET_PROTOCOL, protocol);
			}
		}

		ChannelPipeline p = ctx.getChannel().getPipeline();
		// The order matters. The HTTP aggregator and decoder are swapped out before more input is
		// read. The 101 reply is written while the HTTP encoder is still in place, and only later
		// writes go through the frame encoder.
		p.remove("aggregator");
		p.replace("decoder", "wsdecoder", new WebSocketFrameDecoder());
		ctx.getChannel().write(res);
		p.replace("encoder", "wsencoder", new WebSocketFrameEncoder());

		// Only the first sessionId value is used, and registration needs both a sessionId and a
		// server.
		Map<String, List<String>> params = new QueryStringDecoder(req.getUri()).getParameters();
		List<String> ids = params.get("sessionId");
		if (ids != null && socketServer != null) {
			sessionId = ids.get(0);
			socketServer.addChannel(sessionId, ctx.getChannel());
		}
	}

	/**
	 * Concatenates the key's digits in order and divides by its count of spaces; "a1 b2 c3" gives
	 * 123 / 2 = 61. Parsing as a long lets digit strings past the int range reach the division,
	 * and the cast keeps the low 32 bits.
	 */
	private static int keyNumber(String key) {
		StringBuilder digits = new StringBuilder();
		int spaces = 0;
		for (char c : key.toCharArray()) {
			if (Character.isDigit(c)) {
				digits.append(c);
			} else if (c == ' ') {
				spaces++;
			}
		}
		return (int) (Long.parseLong(digits.toString()) / spaces);
	}

	@Override
	public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
		if (sessionId != null) {
			// Removes by the same sessionId that was used at registration.
			socketServer.removeChannel(sessionId);
		}
		super.channelClosed(ctx, e);
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception {
		// Any exception closes the channel, which leads to channelClosed and the unregistration
		// above.
		e.getChannel().close();
	}
}
