/*
 * Starts, stops and reports on a named set of Lifecycle servers as one unit, forwarding each call
 * to every server in the injected map. The map must be set before afterPropertiesSet runs, because
 * every method reads it. afterPropertiesSet calls stop on every server once the properties are
 * set.
 */
package com.dranolio.framework.utils.socket;

import com.dranolio.framework.api.interfaces.IWrhManager;

import java.util.Map;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.Lifecycle;

/**
 * 
 * Socket服务管理
 * 
 *
 */
public class SocketManager implements IWrhManager, InitializingBean, Lifecycle {
    private Map<String, Lifecycle> servers;

    public SocketManager() {
        super();
    }


    public Map<String, Lifecycle> getServers() {
        return servers;
    }

    public void setServers(Map<String, Lifecycle> servers) {
        this.servers = servers;
    }

    public void init() {
    }

    public void afterPropertiesSet() throws Exception {
        this.stop();
    }

    public void start() {
        if (this.servers.isEmpty()) {
            return;
        }
        for (Lifecycle server : this.servers.values()) {
            server.start();
        }
    }

    public void stop() {
        if (this.servers.isEmpty()) {
            return;
        }
        for (Lifecycle server : this.servers.values()) {
            server.stop();
        }
    }

    /**
     * Reports running as soon as any one server is running; an empty map counts as not running.
     */
    @Override
    public boolean isRunning() {
        if (this.servers.isEmpty()) {
            return false;
        }
        for (Lifecycle server : this.servers.values()) {
            if (server.isRunning()) {
                return true;
            }
        }
        return false;
    }
}
