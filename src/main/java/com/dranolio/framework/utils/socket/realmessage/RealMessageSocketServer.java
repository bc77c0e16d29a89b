/*
 * Pushes text messages to WebSocket connections that are kept by session id. afterPropertiesSet
 * installs a per-connection HTTP pipeline ending in RealMessageServerHandler and builds the thread
 * pool. addRealMessage then hands each message to that pool as a SendMessageTask, which finds its
 * channel through getChannel, while addChannel and removeChannel keep the session map current.
 */
package com.dranolio.framework.utils.socket.realmessage;

import com.dranolio.framework.api.interfaces.ISocketMessage;
import com.dranolio.framework.utils.socket.SimpleSocketServer;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.FastHashMap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.http.HttpChunkAggregator;
import org.jboss.netty.handler.codec.http.HttpRequestDecoder;
import org.jboss.netty.handler.codec.http.HttpResponseEncoder;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

public class RealMessageSocketServer extends SimpleSocketServer implements
		InitializingBean, DisposableBean {

	public static final String COMMAND_THIRD_LOGIN = "0001";

	public RealMessageSocketServer() {
		super();
	}

	/**
	 * Maps session id to channel. Each write switches it to synchronized slow mode and back to
	 * fast mode, so after the first change getChannel reads it without locking.
	 */
	private FastHashMap mapChannels = new FastHashMap();

	/**
	 * The three pool sizes are read only in afterPropertiesSet, so changing them later does not
	 * resize the pool.
	 */
	private int minPoolSize = 2;
	private int maxPoolSize = 8;
	private int waitTaskSize = 50;

	public int getMinPoolSize() {
		return minPoolSize;
	}

	public void setMinPoolSize(int minPoolSize) {
		this.minPoolSize = minPoolSize;
	}

	public int getMaxPoolSize() {
		return maxPoolSize;
	}

	public void setMaxPoolSize(int maxPoolSize) {
		this.maxPoolSize = maxPoolSize;
	}

	public int getWaitTaskSize() {
		return waitTaskSize;
	}

	public void setWaitTaskSize(int waitTaskSize) {
		this.waitTaskSize = waitTaskSize;
	}

	private ThreadPoolExecutor threadPool = null;

	/**
	 * Turns the message into text now and runs the send on the pool. With the defaults, once 8
	 * threads are busy and 50 tasks wait, AbortPolicy makes the next call throw
	 * RejectedExecutionException.
	 */
	public void addRealMessage(String sessionId, ISocketMessage message) {
		threadPool
				.execute(new SendMessageTask(this, sessionId, message
						.toString()));
	}

	protected Channel getChannel(String sessionId) {
		return (Channel) mapChannels.get(sessionId);
	}

	public void addChannel(String session, Channel channel) {
		try {
			mapChannels.setFast(false);
			mapChannels.put(session, channel);
		} finally {
			mapChannels.setFast(true);
		}
	}

	/**
	 * Closes the channel as it is removed; an unknown session is ignored.
	 */
	public void removeChannel(String session) {
		if (mapChannels.containsKey(session)) {
			try {
				mapChannels.setFast(false);
				Channel channel = (Channel) mapChannels.remove(session);
				channel.close();
			} finally {
				mapChannels.setFast(true);
			}
		}
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();

		final RealMessageSocketServer s = this;
		setChannelPipelineFactory(new ChannelPipelineFactory() {
			@Override
			public ChannelPipeline getPipeline() throws Exception {
				ChannelPipeline pipeline = Channels.pipeline();

				pipeline.addLast("decoder", new HttpRequestDecoder());
				// Merges chunked HTTP content into one request of at most 65536 bytes, so it must
				// sit after the decoder and before the handler.
				pipeline.addLast("aggregator", new HttpChunkAggregator(65536));
				pipeline.addLast("encoder", new HttpResponseEncoder());
				pipeline.addLast("handler", new RealMessageServerHandler(s));
				return pipeline;
			}
		});
		// Keeps minPoolSize threads and adds threads up to maxPoolSize only when the waitTaskSize
		// queue is full; the extra threads end after 3 idle seconds.
		threadPool = new ThreadPoolExecutor(minPoolSize, maxPoolSize, 3,
				TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(
						waitTaskSize), new ThreadPoolExecutor.AbortPolicy());
	}

	@Override
	public void destroy() {
		threadPool.shutdown();
	}

}
