package com.dranolio.framework.utils.socket;

import com.dranolio.framework.utils.common.StringUtils;

import java.net.SocketAddress;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChildChannelStateEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.channel.group.DefaultChannelGroup;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.Lifecycle;

/**
 * One Netty server bound to socketAddress with the given pipeline factory, started and stopped
 * through Spring Lifecycle.
 */
public class SimpleSocketServer implements InitializingBean, Lifecycle {
    private SocketAddress socketAddress;

    private String name;

    /**
     * 用于生产某一个服务的ServerBootstrap对象
     */
    protected ServerBootstrap serverBootstrap;

    private ChannelPipelineFactory channelPipelineFactory;

    private Channel channel;

    /**
     * The accepted connections: the factory's worker threads end only once they are closed.
     */
    private final ChannelGroup children = new DefaultChannelGroup();

    public ServerBootstrap getServerBootstrap() {
        return serverBootstrap;
    }

    public void setServerBootstrap(ServerBootstrap serverBootstrap) {
        this.serverBootstrap = serverBootstrap;
    }

    /**
     * The address is parsed now but used only when start binds.
     */
    public void setAddress(String strAddress) {
        this.socketAddress = StringUtils.getAddress(strAddress);
    }

    public void afterPropertiesSet() throws Exception {
    }

    private boolean running = false;

    public void start() {
        // A bootstrap injected through setServerBootstrap is kept until stop releases it. Otherwise
        // one is built with cached boss and worker thread pools.
        if (serverBootstrap == null) {
            serverBootstrap = new ServerBootstrap(new NioServerSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));
        }
        // The pipeline factory must be in place before bind opens the listening port.
        this.serverBootstrap.setPipelineFactory(this.channelPipelineFactory);
        this.serverBootstrap.setParentHandler(new SimpleChannelUpstreamHandler() {
            @Override
            public void childChannelOpen(ChannelHandlerContext ctx, ChildChannelStateEvent e) {
                children.add(e.getChildChannel());
            }
        });
        this.channel = this.serverBootstrap.bind(this.socketAddress);
        running = true;
    }

    /**
     * Closes the bound channel and then the accepted connections, then releases the executors held
     * by the channel factory and drops the bootstrap, so that start builds a new one.
     */
    public void stop() {
        if (channel != null)
            channel.close().awaitUninterruptibly();
        children.close().awaitUninterruptibly();
        if (serverBootstrap != null)
            serverBootstrap.releaseExternalResources();
        serverBootstrap = null;
        running = false;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public ChannelPipelineFactory getChannelPipelineFactory() {
        return channelPipelineFactory;
    }

    public void setChannelPipelineFactory(ChannelPipelineFactory channelPipelineFactory) {
        this.channelPipelineFactory = channelPipelineFactory;
    }
}
