package com.dranolio.framework.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranolio.framework.ComponentFactory;
import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.security.form.LoginFormBean;
import com.dranolio.framework.service.system.login.ILoginService;
import com.dranolio.framework.utils.common.crypto.DESCipher;
import com.dranolio.framework.utils.common.crypto.MD5Cipher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpCookie;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.api.ContentResponse;
import org.eclipse.jetty.client.util.MultiPartContentProvider;
import org.eclipse.jetty.client.util.StringContentProvider;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.Fields;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * The application as deployed: target/webapp (web.xml's filter chain, dispatcher and JSPs) in an embedded
 * Jetty on 127.0.0.1, against the seeded database, with the SSO stand-in (stubs/SsoStubServer) in-process.
 * Requests from 127.0.0.1 are trusted (the seeded login-access row); a client bound to 127.0.0.2 is not.
 */
public class LoginWebTest {

	/**
	 * Shared by all tests: started once in start and stopped in stop.
	 */
	private static Server server;
	private static AutoCloseable sso;
	/**
	 * The web app's root URL with its actual port, set once the server runs; package-visible.
	 */
	static String base;

	@BeforeClass
	public static void start() throws Exception {
		// The class is loaded by name and called reflectively with port 0, meaning any free port;
		// the result is a JDK HttpServer.
		final Object stub = Class.forName("SsoStubServer").getMethod("start", int.class, String.class).invoke(null, 0, "dranolio");
		int ssoPort = ((com.sun.net.httpserver.HttpServer) stub).getAddress().getPort();
		sso = () -> ((com.sun.net.httpserver.HttpServer) stub).stop(0);
		// Set as a system property before the web app is deployed below; {key} stays literal in
		// the URL template.
		System.setProperty("sso.url", "http://127.0.0.1:" + ssoPort + "/sso/user?key={key}");

		// target/webapp = WEB-INF/classes/../..
		File webapp = new File(LoginUserInfo.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile().getParentFile();
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		// Puts annotation scanning before the jetty-web.xml step, so annotated servlet components
		// in the web app are found.
		Configuration.ClassList.setServerDefault(server).addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
				"org.eclipse.jetty.annotations.AnnotationConfiguration");
		WebAppContext context = new WebAppContext(webapp.getAbsolutePath(), "/");
		// Classes come from the test's own class loader first, so the web app and this test share
		// one copy of the application's classes and their static state, which
		// webUserLoginGivesTheUsersRoles relies on.
		context.setParentLoaderPriority(true);
		// Only container jars whose names contain jstl or taglibs are scanned, so the JSPs find
		// those tag libraries.
		context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/[^/]*(jstl|taglibs)[^/]*\\.jar$");
		// A failed deploy makes server.start throw, so every test fails at once instead of getting
		// error pages.
		context.setThrowUnavailableOnStartupException(true);
		server.setHandler(context);
		server.start();
		// The connector was given no port, so the port actually bound is read after start.
		base = "http://127.0.0.1:" + connector.getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		// The null checks cover a start that failed before the field was set.
		if (server != null) {
			server.stop();
		}
		if (sso != null) {
			sso.close();
		}
	}

	static HttpClient client(String bindAddress) throws Exception {
		HttpClient client = new HttpClient();
		// Redirects are not followed, so tests can check the 302 and its Location header.
		client.setFollowRedirects(false);
		if (bindAddress != null) {
			client.setBindAddress(new InetSocketAddress(bindAddress, 0));
		}
		client.start();
		return client;
	}

	static ContentResponse get(HttpClient client, String path) throws Exception {
		return client.GET(base + path);
	}

	/** the login form as the page's script posts it (ajax=true: JSON answer) */
	static String login(HttpClient client, String username, String password) throws Exception {
		get(client, "/login/index.spr");
		Fields form = new Fields();
		form.put("j_username", username);
		form.put("j_password", password);
		form.put("ajax", "true");
		return client.FORM(base + "/login/check.spr", form).getContentAsString();
	}

	/** a form post as the pages' scripts send it: name, value, name, value... */
	static String post(HttpClient client, String path, String... nameValues) throws Exception {
		Fields form = new Fields();
		for (int i = 0; i < nameValues.length; i += 2) {
			// add keeps repeated names, as with toUserId below; an odd number of arguments reads
			// past the end of the array.
			form.add(nameValues[i], nameValues[i + 1]);
		}
		return client.FORM(base + path, form).getContentAsString();
	}

	private static Matcher find(String regex, String text) {
		Matcher m = Pattern.compile(regex).matcher(text);
		// The text is the failure message, so a page without the pattern appears in the report.
		assertTrue(text, m.find());
		return m;
	}

	/** the session id (the key of the online user); Jetty's cookie value adds the node suffix ".node0" */
	private static String sessionId(HttpClient client) {
		for (HttpCookie cookie : client.getCookieStore().get(URI.create(base))) {
			if ("JSESSIONID".equals(cookie.getName())) {
				// Example: a cookie value abc.node0 gives abc.
				return cookie.getValue().replaceAll("\\.node\\d+$", "");
			}
		}
		return null;
	}

	private static void assertRedirectedToLogin(ContentResponse response) {
		assertEquals(302, response.getStatus());
		assertTrue(response.getHeaders().get("Location"), response.getHeaders().get("Location").endsWith("/login/index.spr"));
	}

	@Test
	public void adminLogsInAndLandsOnWorkIndexWithMenu() throws Exception {
		HttpClient client = client(null);
		try {
			assertEquals(200, get(client, "/login/index.spr").getStatus());
			String answer = login(client, "admin", "admin123");
			// The JSON answer names the page to go to next.
			assertTrue(answer, answer.contains("\"success\":true") && answer.contains("/work/index.spr"));
			ContentResponse work = get(client, "/work/index.spr");
			assertEquals(200, work.getStatus());
			assertTrue(work.getContentAsString().contains("用户管理"));
		} finally {
			client.stop();
		}
	}

	@Test
	public void adminSeesDepartmentsOnUserPage() throws Exception {
		HttpClient client = client(null);
		try {
			login(client, "admin", "admin123");
			ContentResponse page = get(client, "/admin/user/show.spr");
			assertEquals(200, page.getStatus());
			assertTrue(page.getContentAsString().contains("综合部"));
		} finally {
			client.stop();
		}
	}

	@Test
	public void wrongPasswordGivesItsMessage() throws Exception {
		HttpClient client = client(null);
		try {
			String answer = login(client, "admin", "wrong");
			assertTrue(answer, answer.contains("\"success\":false") && answer.contains("用户名或密码错误"));
			// After the failed login the work page still redirects to the login page.
			assertRedirectedToLogin(get(client, "/work/index.spr"));
		} finally {
			client.stop();
		}
	}

	@Test
	public void untrustedAddressWithoutSecurityCodeGivesItsMessage() throws Exception {
		HttpClient client = client("127.0.0.2");
		try {
			String answer = login(client, "admin", "admin123");
			assertTrue(answer, answer.contains("\"success\":false") && answer.contains("非法授权访问本系统"));
			assertRedirectedToLogin(get(client, "/work/index.spr"));
		} finally {
			client.stop();
		}
	}

	@Test
	public void logoutEndsTheSession() throws Exception {
		HttpClient client = client(null);
		HttpClient other = client(null);
		try {
			login(client, "admin", "admin123");
			assertEquals(200, get(client, "/work/index.spr").getStatus());
			String oldSession = sessionId(client);
			assertRedirectedToLogin(get(client, "/login/logout.spr"));
			assertRedirectedToLogin(get(client, "/work/index.spr"));
			// the user is no longer online: the old session id is no SSO key any more
			assertRedirectedToLogin(get(other, "/work/index.spr?ssokey=" + oldSession));
		} finally {
			client.stop();
			other.stop();
		}
	}

	@Test
	public void plainUserIsRefusedAnAdminPage() throws Exception {
		HttpClient client = client(null);
		try {
			login(client, "user", "user123");
			assertEquals(200, get(client, "/work/index.spr").getStatus());
			// user reaches the work page but gets 403 on the admin page, not a redirect.
			assertEquals(403, get(client, "/admin/user/show.spr").getStatus());
		} finally {
			client.stop();
		}
	}

	@Test
	public void ssoLoginThroughTheStandIn() throws Exception {
		HttpClient client = client(null);
		try {
			// No login first: the ssokey parameter alone signs the client in as whoever the SSO
			// test server returns for the key admin.
			ContentResponse work = get(client, "/work/index.spr?ssokey=admin");
			assertEquals(200, work.getStatus());
			assertTrue(work.getContentAsString().contains("用户管理"));
			assertEquals(200, get(client, "/admin/user/show.spr").getStatus());
		} finally {
			client.stop();
		}
	}

	@Test
	public void localSsoBySessionIdOfAnOnlineUser() throws Exception {
		HttpClient admin = client(null);
		HttpClient other = client(null);
		try {
			login(admin, "admin", "admin123");
			// The admin's session id, with its node suffix removed, serves as ssokey for a client
			// that never logged in.
			assertEquals(200, get(other, "/admin/user/show.spr?ssokey=" + sessionId(admin)).getStatus());
		} finally {
			admin.stop();
			other.stop();
		}
	}

	@Test
	public void machineCodeClientLogsInFromAnUntrustedAddress() throws Exception {
		HttpClient admin = client(null);
		HttpClient client = client("127.0.0.2");
		try {
			String macCode = "MAC-" + System.nanoTime();
			login(admin, "admin", "admin123");
			// Saves a login-access row whose res is the machine code; the nanoTime suffix keeps it
			// unique across runs.
			post(admin, "/system/loginaccess/saveone.spr", "_Entity", "{\"accessType\":\"03\",\"res\":\"" + macCode + "\",\"_status\":1}");
			// the client program reads the session key from the page and posts userKey = DESCipher.encodeHex(key, macCode)
			String key = find("data-key=\"(\\w+)\"", get(client, "/login/index.spr?macCode=" + macCode).getContentAsString()).group(1);
			// The key is read by the same untrusted client that then logs in, in the same session.
			String answer = post(client, "/login/check.spr", "j_username", "admin", "j_password", "admin123",
					"userKey", DESCipher.encodeHex(key, macCode), "ajax", "true");
			assertTrue(answer, answer.contains("\"success\":true"));
			assertEquals(200, get(client, "/work/index.spr").getStatus());
		} finally {
			admin.stop();
			client.stop();
		}
	}

	@Test
	public void copyingRolesToSeveralUsersGivesEachOfThemTheRoles() throws Exception {
		HttpClient admin = client(null);
		HttpClient user = client(null);
		try {
			login(admin, "admin", "admin123");
			// admin's roles (ROLE_ADMIN, ROLE_USER) to admin, who has them already, and to user
			post(admin, "/admin/user/copyrole.spr", "userId", "1", "toUserId", "1", "toUserId", "2");
			login(user, "user", "user123");
			assertEquals(200, get(user, "/admin/user/show.spr").getStatus());
		} finally {
			// Posts role 2 back for user 2, so that plainUserIsRefusedAnAdminPage still gets its
			// 403.
			post(admin, "/admin/user/saverole.spr", "userId", "2", "roleId", "2");
			admin.stop();
			user.stop();
		}
	}

	@Test
	public void deletingACodeWithSubcodesIsRefusedWithItsMessage() throws Exception {
		HttpClient admin = client(null);
		String child = null;
		try {
			login(admin, "admin", "admin123");
			// Adds a child code under dictId 6, so that code has a subcode.
			post(admin, "/system/codedict/saveCodeDict.spr", "_Entity",
					"{\"codeNo\":\"99\",\"codeName\":\"下级\",\"codeType\":\"update_state\",\"parentId\":6,\"seq\":1,\"_status\":1}");
			// Tree entries read parent|id, so the number after "6|" is the new child's id.
			child = find("\"treeUrl\":\"6\\|(\\d+)\"", get(admin, "/system/codedict/codeDictList.spr?codeType=update_state").getContentAsString()).group(1);
			// _status -1 asks to delete code 6, which must be refused while the child exists.
			String answer = post(admin, "/system/codedict/saveCodeDict.spr", "_Entity", "{\"dictId\":6,\"_status\":-1}");
			assertTrue(answer, answer.contains("\"success\":false") && answer.contains("此代码存在下级"));
		} finally {
			if (child != null) {
				// Deletes only the child this test added, and only if its id was found.
				post(admin, "/system/codedict/saveCodeDict.spr", "_Entity", "{\"dictId\":" + child + ",\"_status\":-1}");
			}
			admin.stop();
		}
	}

	@Test
	public void uploadedFileOpensAtTheUrlTheUploadAnswers() throws Exception {
		HttpClient admin = client(null);
		try {
			login(admin, "admin", "admin123");
			MultiPartContentProvider file = new MultiPartContentProvider();
			file.addFilePart("file", "a.txt", new StringContentProvider("uploaded"), null);
			// The provider is closed before sending, so the multipart body is complete.
			file.close();
			String answer = admin.POST(base + "/public/file/upload.spr").content(file).send().getContentAsString();
			// The download URL from the upload answer is fetched with the same client and must
			// return the uploaded text.
			assertEquals("uploaded", get(admin, find("\"downloadurl\":\"([^\"]+)\"", answer).group(1)).getContentAsString());
		} finally {
			admin.stop();
		}
	}

	@Test
	public void newDepartmentPageShowsTheDepartmentForm() throws Exception {
		HttpClient admin = client(null);
		try {
			login(admin, "admin", "admin123");
			String page = get(admin, "/admin/dept/forAdd.spr?parentId=1").getContentAsString();
			// The parentId from the URL appears in the page's data as a JSON number.
			assertTrue(page, page.contains("<title>部门</title>") && page.contains("name=\"deptName\"") && page.contains("\"parentId\":1"));
		} finally {
			admin.stop();
		}
	}

	@Test
	public void updateFileListedForASystemDownloadsFromThatSystem() throws Exception {
		HttpClient admin = client(null);
		String sysname = "sys" + System.nanoTime();
		// The update files of each system are looked for in its own folder under the temp
		// directory; the nanoTime name keeps runs apart.
		File dir = new File(System.getProperty("java.io.tmpdir") + "/dranolio/doc/update/" + sysname);
		try {
			assertTrue(dir.mkdirs());
			Files.write(new File(dir, "a.txt").toPath(), "update".getBytes("UTF-8"));
			login(admin, "admin", "admin123");
			String list = get(admin, "/public/file/getsysfile.spr?sysname=" + sysname).getContentAsString();
			// A list entry holds a hex name, then |/a.txt|; the hex part is what sysfile takes as
			// filename.
			String hex = find("(\\w+)\\|/a\\.txt\\|", list).group(1);
			ContentResponse file = get(admin, "/public/file/sysfile.spr?filename=" + hex + "&sysname=" + sysname);
			assertEquals(200, file.getStatus());
			// The download is zlib-compressed, so it is inflated before the text is compared; the
			// \A delimiter reads the whole stream as one token.
			InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(file.getContent()));
			assertEquals("update", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		} finally {
			// The file goes first, because File.delete removes a folder only when it is empty.
			new File(dir, "a.txt").delete();
			dir.delete();
			admin.stop();
		}
	}

	@Test
	public void webUserLoginGivesTheUsersRoles() throws Exception {
		// a login name that does not match the work-user rule (workUserRegex) is checked as a web user
		UserDetails user = ComponentFactory.getBean(ILoginService.class).checkLoginForm(
				new LoginFormBean("user", MD5Cipher.toMD5Encode("user123"), "127.0.0.1", null, null, false));
		// The password is passed already MD5-hashed, as the login form's provider passes it; the
		// service is reached through ComponentFactory in this JVM, which works because the web app
		// shares the test's class loader.
		assertTrue(String.valueOf(user.getAuthorities()), AuthorityUtils.authorityListToSet(user.getAuthorities()).contains("ROLE_USER"));
	}
}
