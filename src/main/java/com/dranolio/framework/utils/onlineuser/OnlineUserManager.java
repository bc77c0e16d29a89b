/*
 * Keeps a registry of logged-in users keyed by session ID, shared by all callers of this bean.
 * Every read and write locks the map itself, so lookups, additions, removals and scans never
 * overlap. The third-party login methods use the same registry: a token is obtained through a
 * user's session entry, and it is later checked by scanning all entries for the user name.
 */
package com.dranolio.framework.utils.onlineuser;

import com.dranolio.framework.api.bean.LoginUserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * 
 * 所有在线用户的管理
 * 
 *
 */
@Component("OnlineUserManager")
@Scope
public class OnlineUserManager {

    /**
     * 保存会话ID和用户信息的关联
     */
    private Map<String, LoginUserInfo> onLineUsers = new HashMap<String, LoginUserInfo>();

    /**
     * 取得所有在线用户名
     * 
     * @return
     */
    public String[] getOnlineUserNames() {
        // The names are copied under the lock and returned as an array, so later logins and
        // logouts do not change it. A user with several sessions appears once for each session.
        List<String> list = new Vector<String>();
        synchronized (onLineUsers) {
            for (LoginUserInfo u : this.onLineUsers.values()) {
                list.add(u.getUsername());
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * 通过会话ID取得用户所有信息
     * 
     * @param sessionId
     * @return
     */
    public LoginUserInfo getUserInfo(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        synchronized (onLineUsers) {
            return this.onLineUsers.get(sessionId);
        }
    }

    /**
     * 增加用户在线信息
     * 
     * @param session
     */
    public void addUserInfo(LoginUserInfo session) {
        synchronized (onLineUsers) {
            // An entry whose session ID is already present is replaced by the new one.
            this.onLineUsers.put(session.getSessionId(), session);
        }
    }

    /**
     * 删除用户的某一个在线登录信息
     * 
     * @param sessionId
     */
    public void removeUserInfo(String sessionId) {
        synchronized (onLineUsers) {
            this.onLineUsers.remove(sessionId);
        }
    }

    /**
     * 移除该会话对应的在线信息
     * 
     * @param session
     */
    public void removeLoginUserInfo(LoginUserInfo session) {
        synchronized (onLineUsers) {
            this.onLineUsers.remove(session.getSessionId());
        }
    }

    private static final String THIRD_LOGIN_TOKEN = "third_login_token";

    /**
     * 获得一个第三方登录的token
     * 
     * @param sessionId
     * @return
     */
    public String getThirdLoginToken(String sessionId) {
        LoginUserInfo session = this.getUserInfo(sessionId);
        if (session == null) {
            return null;
        }
        return session.generalToken(THIRD_LOGIN_TOKEN);
    }


    /**
     * Returns the first entry whose user name matches and whose token checks under the third-party
     * key, or null when none does. When several sessions match, the map's iteration order decides
     * which one is returned.
     */
    public LoginUserInfo checkThirdLoginToken(String userName, String token) {
        synchronized (onLineUsers) {
            for (LoginUserInfo u : this.onLineUsers.values()) {
                if (u.getUsername().equals(userName) && u.checkToken(THIRD_LOGIN_TOKEN, token)) {
                    return u;
                }
            }
        }
        return null;
    }
}
