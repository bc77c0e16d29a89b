/*
 * Holds the signed-in user's identity and session details, and issues per-purpose tokens bound to
 * that user and session. generalToken computes an HMAC-SHA256 over the purpose key, user id,
 * username and session id with a per-process random secret, and checkToken recomputes it and
 * compares. Both read the current fields, so a token verifies only while userId, username and
 * sessionId are unchanged. Because the secret is made in the static initializer, tokens from an
 * earlier run of the JVM never verify.
 */
package com.dranolio.framework.api.bean;

import com.dranolio.framework.entity.User;
import com.dranolio.framework.utils.exception.WrhException;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

/**
 * 登录用户信息，保存在会话属性 loginUserInfo 中
 */
public class LoginUserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final String TOKEN_ALGORITHM = "HmacSHA256";

	/**
	 * 令牌的密钥，每次启动随机生成；在线用户只保存在内存中，重启后旧令牌失效
	 */
	private static final byte[] TOKEN_SECRET = new byte[32];

	static {
		// Fills the 32-byte key once, when the class loads; nothing in this class writes it again.
		new SecureRandom().nextBytes(TOKEN_SECRET);
	}

	private Integer userId;

	private String username;

	private String realname;

	private Integer deptId;

	private String deptName;

	private String comNo;

	private String comName;

	private String ipAddress;

	private String sessionId;

	public LoginUserInfo() {
	}

	/**
	 * 从用户实体复制用户编号、用户名、姓名和部门编号
	 *
	 * @param user 用户
	 */
	public LoginUserInfo(User user) {
		// deptName, comNo, comName, ipAddress and sessionId stay null here and must be set
		// separately.
		this.userId = user.getUserId();
		this.username = user.getUserName();
		this.realname = user.getRealName();
		this.deptId = user.getDeptId();
	}

	/**
	 * 生成令牌：以key、用户编号、用户名和会话ID计算的 HMAC-SHA256（16进制）。
	 * 会话ID不同则令牌不同，所以会话变化后令牌失效。
	 *
	 * @param key 令牌用途，如 third_login_token
	 * @return 令牌
	 */
	public String generalToken(String key) {
		try {
			// A new Mac is built per call, so concurrent callers share only the static key and no
			// Mac state.
			Mac mac = Mac.getInstance(TOKEN_ALGORITHM);
			mac.init(new SecretKeySpec(TOKEN_SECRET, TOKEN_ALGORITHM));
			// Fields are joined with newlines, and null fields become the text null, so a user
			// without a sessionId still gets a stable token. Example: key a, user 7, name bob,
			// session s1 gives the input a\n7\nbob\ns1.
			String data = new StringBuilder().append(key).append('\n').append(userId).append('\n').append(username)
					.append('\n').append(sessionId).toString();
			// The result is 64 lowercase hex characters for the 32-byte HMAC.
			return Hex.encodeHexString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			// Reached only if the JVM lacks HmacSHA256 or rejects the key.
			throw new WrhException(e);
		}
	}

	/**
	 * 检查令牌是否为本用户以key生成的令牌
	 *
	 * @param key   令牌用途
	 * @param token 令牌
	 * @return 是否有效
	 */
	public boolean checkToken(String key, String token) {
		if (token == null) {
			return false;
		}
		// The expected token is lowercase hex, and the supplied token is lowercased below, so an
		// uppercase hex token also matches.
		byte[] expected = generalToken(key).getBytes(StandardCharsets.UTF_8);
		// Constant-time comparison.
		return MessageDigest.isEqual(expected, token.toLowerCase().getBytes(StandardCharsets.UTF_8));
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getComNo() {
		return comNo;
	}

	public void setComNo(String comNo) {
		this.comNo = comNo;
	}

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
