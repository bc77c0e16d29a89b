/*
 * SsoStubServer: a plain STAND-IN for the outside sign-in (SSO) server, not part of the application.
 *
 * SsoLoginFilter (com.dranolio.framework.security.sso) asks the server at sso.url
 * (WEB-INF/config/sso.properties) about a ?ssokey=KEY it does not know locally, and reads the answer as
 * <USER><USERID/><USERNAME/><REALNAME/><DEPTNAME/><ROLE/></USER>, DES-encoded with sso.key and then Base64
 * (the format of DESCipher.encodeBase64). This stand-in answers GET /sso/user?key=KEY that way when KEY is the
 * user name of a seeded user (WEB-INF/config/db/data.sql: admin, user), and with 404 for any other key.
 *
 * Run (JDK only, no class path needed; defaults as in sso.properties):
 *     java stubs/SsoStubServer.java [PORT [DESKEY]]        PORT 8089, DESKEY dranolio
 * Then, with the application running: http://localhost:8080/work/index.spr?ssokey=admin
 * The web tests compile it with the test sources and start it in-process through start(port, desKey).
 */

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SsoStubServer {

	/** user name -> USERID, USERNAME, REALNAME, DEPTNAME, ROLE; the seeded users of data.sql */
	private static final Map<String, String[]> USERS = new HashMap<String, String[]>();
	static {
		USERS.put("admin", new String[] { "1", "admin", "系统管理员", "总公司", "ROLE_ADMIN,ROLE_USER" });
		USERS.put("user", new String[] { "2", "user", "普通用户", "综合部", "ROLE_USER" });
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		String key = args.length > 1 ? args[1] : "dranolio";
		start(port, key);
		System.out.println("SSO stand-in on http://127.0.0.1:" + port + "/sso/user?key=USERNAME (users " + USERS.keySet() + ")");
	}

	/** Starts the stand-in on 127.0.0.1:port (0 = any free port); stop it with stop(0). */
	public static HttpServer start(int port, final String desKey) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/sso/user", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			String key = null;
			if (query != null) {
				for (String pair : query.split("&")) {
					if (pair.startsWith("key=")) {
						key = URLDecoder.decode(pair.substring(4), "UTF-8");
					}
				}
			}
			String[] u = key == null ? null : USERS.get(key);
			byte[] body;
			int status;
			if (u == null) {
				status = 404;
				body = "unknown key".getBytes(StandardCharsets.UTF_8);
			} else {
				status = 200;
				String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><USER><USERID>" + u[0] + "</USERID><USERNAME>" + u[1]
						+ "</USERNAME><REALNAME>" + u[2] + "</REALNAME><DEPTNAME>" + u[3] + "</DEPTNAME><ROLE>" + u[4]
						+ "</ROLE></USER>";
				body = encode(desKey, xml).getBytes(StandardCharsets.US_ASCII);
			}
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/** DES (ECB, PKCS5) with the key's bytes, then Base64: what DESCipher.decodeBase64 reads */
	static String encode(String desKey, String text) {
		try {
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(desKey.getBytes(StandardCharsets.UTF_8), "DES"));
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
