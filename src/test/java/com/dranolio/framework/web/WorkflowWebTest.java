/*
 * Runs the workflow pages end to end against the running application, with one admin and one
 * ordinary user, each on an HttpClient with its own login. start() deploys a copy of the test
 * process under a per-run key and keeps its definition id, which the tests share. Each test starts
 * its own process instance, so tests do not depend on each other's instances. The helpers read the
 * pages as text: find() pulls the first regex group, and row() cuts out the flat JSON object
 * around a value, so ids read from one page can be passed to the next request.
 */
package com.dranolio.framework.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dranolio.framework.web.LoginWebTest.post;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.api.ContentResponse;
import org.eclipse.jetty.client.util.BytesContentProvider;
import org.eclipse.jetty.client.util.MultiPartContentProvider;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The /workflow pages on the running application (started as in LoginWebTest), with the test process
 * src/test/resources/workflow/leave.bpmn (candidate "user", then "admin") deployed under a key of its own.
 */
public class WorkflowWebTest {

	/**
	 * Two separate clients keep two sessions, so each request runs as the user whose client sends
	 * it.
	 */
	private static HttpClient admin;
	private static HttpClient user;
	/**
	 * Process key of this run, and the definition id that deploy() read back for it.
	 */
	private static String key;
	private static String procdefId;

	@BeforeClass
	public static void start() throws Exception {
		LoginWebTest.start();
		admin = LoginWebTest.client(null);
		user = LoginWebTest.client(null);
		LoginWebTest.login(admin, "admin", "admin123");
		LoginWebTest.login(user, "user", "user123");
		// A millisecond stamp gives each run a key an earlier run did not deploy, so all.spr and
		// the to-do lists can be searched by key without matching older data.
		key = "wf" + System.currentTimeMillis();
		procdefId = deploy(key);
	}

	@AfterClass
	public static void stop() throws Exception {
		// The clients are stopped before the application they talk to.
		admin.stop();
		user.stop();
		LoginWebTest.stop();
	}

	/**
	 * Fails the test on any status other than 200, with the body in the message, and otherwise
	 * returns the body as text.
	 */
	private static String get(HttpClient client, String path) throws Exception {
		ContentResponse r = LoginWebTest.get(client, path);
		assertEquals(path + ": " + r.getContentAsString(), 200, r.getStatus());
		return r.getContentAsString();
	}

	/**
	 * Only the first match counts and only group 1 is returned, so every pattern passed here must
	 * have exactly the capture the caller wants; no match fails the test instead of returning
	 * null.
	 */
	private static String find(String regex, String text) {
		Matcher m = Pattern.compile(regex).matcher(text);
		assertTrue(regex + " in " + text, m.find());
		return m.group(1);
	}

	/** the test process zipped with its forms under the given key, uploaded as the deploy page does; its definition id */
	private static String deploy(String key) throws Exception {
		// The zip is built in memory from the three test resources, each renamed nowhere but with
		// every "wfTest" replaced by the key, so the process id and forms belong to this
		// deployment alone.
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			for (String name : new String[] { "leave.bpmn", "start.ftl", "task.ftl" }) {
				try (InputStream in = WorkflowWebTest.class.getResourceAsStream("/workflow/" + name)) {
					out.putNextEntry(new ZipEntry(name));
					out.write(IOUtils.toString(in, StandardCharsets.UTF_8).replace("wfTest", key).getBytes(StandardCharsets.UTF_8));
				}
			}
		}
		MultiPartContentProvider parts = new MultiPartContentProvider();
		parts.addFilePart("file", key + ".zip", new BytesContentProvider(zip.toByteArray()), null);
		// The multipart content is closed before sending so the request body is complete.
		parts.close();
		String answer = admin.POST(LoginWebTest.base + "/workflow/process/deploy.spr").content(parts).send().getContentAsString();
		assertTrue(answer, answer.contains("导入成功"));
		// The new definition is found in the process list as a quoted id of the form
		// key:digits:digits, e.g. "wf123:1:5" for key "wf123".
		return find("\"(" + key + ":\\d+:\\d+)\"", get(admin, "/workflow/process/all.spr"));
	}

	/** user starts the process with days=3; its application number */
	private static String startFlow() throws Exception {
		// The variables go as a JSON string in _flowvars; the application number is read from the
		// answer text after "申请号：".
		String answer = post(user, "/workflow/person/startflow.spr", "flowId", procdefId, "_flowvars", "{\"days\":\"3\"}");
		return find("申请号：(\\d+)", answer);
	}

	/** the JSON object (row) of a page that holds the value */
	private static String row(String page, String value) {
		// Matches a brace pair with no braces inside that holds the quoted value, so it finds flat
		// JSON rows only; e.g. in [{"a":"1"},{"a":"2"}] the value 2 yields {"a":"2"}.
		return find("(\\{[^{}]*\"" + Pattern.quote(value) + "\"[^{}]*\\})", page);
	}

	/** the id of the open task of that application in the client's to-do list */
	private static String todoTask(HttpClient client, String appNo) throws Exception {
		// Fails the test when the application is not in that client's to-do list, so a call whose
		// result is dropped still checks that the task reached that client.
		return find("\"taskId\":\"(\\w+)\"", row(get(client, "/workflow/person/taskTodo.spr"), appNo));
	}

	private static String complete(HttpClient client, String taskId, String vars) throws Exception {
		return post(client, "/workflow/person/complete.spr", "id", taskId, "_flowvars", vars);
	}

	/** the instance search by application number */
	private static String search(String appNo) throws Exception {
		// The search criteria are a JSON object sent URL-encoded in the data parameter.
		return get(admin, "/workflow/wfprocinst/search.spr?data=" + java.net.URLEncoder.encode("{\"appNo\":\"" + appNo + "\"}", "UTF-8"));
	}

	private static String procId(String appNo) throws Exception {
		return find("\"procId\":\"(\\w+)\"", search(appNo));
	}

	@Test
	public void deployedProcessIsListedWithDiagramAndBpmn() throws Exception {
		assertTrue(get(admin, "/workflow/process/all.spr").contains(key));
		byte[] png = LoginWebTest.get(admin, "/workflow/public/showRes.spr?type=png&id=" + procdefId).getContent();
		// A PNG file starts with byte 0x89 and then the letters PNG, so bytes 1 to 3 show a real
		// diagram image came back.
		assertEquals("PNG", new String(png, 1, 3, StandardCharsets.ISO_8859_1));
		assertTrue(get(admin, "/workflow/public/showRes.spr?type=bpmn&id=" + procdefId).contains("<process id=\"" + key + "\""));
	}

	@Test
	public void attributesAndPermissionsAreSaved() throws Exception {
		assertTrue(post(admin, "/workflow/process/saveprocdef.spr", "_Entity", "{\"procKey\":\"" + key + "\",\"mgrUser\":\"admin\",\"comNo\":\"01\"}").contains("操作成功"));
		assertTrue(get(admin, "/workflow/process/editprocdef.spr?id=" + procdefId).contains("系统管理员"));
		post(admin, "/workflow/process/saveprocdefPerm.spr", "_Entity",
				"{\"procKey\":\"" + key + "\",\"procPermType\":\"01\",\"actorType\":\"user\",\"actorAttr\":\"user\",\"_status\":1}");
		// the page's actor_type select offers "user" (用户), the kind the workflow SQL understands
		String perms = get(admin, "/workflow/process/getProcdefPerms.spr?procKey=" + key);
		assertTrue(perms, perms.contains("\"actorAttr\":\"user\"") && perms.contains("<option value='user'>用户"));
	}

	@Test
	public void userStartsFromStartFormAndTheTaskReachesTheCandidate() throws Exception {
		// The definition must be offered to the user before the start form is read and the flow
		// started.
		assertTrue(get(user, "/workflow/person/procforStart.spr").contains(procdefId));
		assertTrue(get(user, "/workflow/person/showFlowStart.spr?flowId=" + procdefId).contains("申请人：普通用户"));
		String appNo = startFlow();
		todoTask(user, appNo);
		// The first task is for candidate "user" only, so it must not appear in the admin's list.
		assertFalse(get(admin, "/workflow/person/taskTodo.spr").contains(appNo));
		assertTrue(search(appNo).contains("\"procState\":\"01\""));
	}

	@Test
	public void claimShowAndCompleteLeadToTheNextTaskThenTheEnd() throws Exception {
		String appNo = startFlow();
		String first = todoTask(user, appNo);
		// forceClaim makes the user the task's assignee, which the trace then shows.
		assertTrue(post(user, "/workflow/person/claim.spr", "taskId", first, "forceClaim", "true").contains("\"success\":true"));
		String pid = procId(appNo);
		assertTrue(get(admin, "/workflow/public/traceInfo.spr?pid=" + pid).contains("\"assignee\":\"user\""));
		assertTrue(get(user, "/workflow/person/showTask.spr?taskId=" + first).contains("部门审核：请假3天"));
		String vars = "{\"apprResult\":\"同意\",\"apprOpinion\":\"可以\"}";
		assertTrue(complete(user, first, vars).contains("\"success\":true"));
		// the task is gone: a second complete is refused with the service's message
		String again = complete(user, first, vars);
		assertTrue(again, again.contains("\"success\":false") && again.contains("此环节不存在"));
		assertFalse(get(user, "/workflow/person/taskTodo.spr").contains(appNo));
		// the done list's row holds the number, the process name and the state under the names the page reads
		String done = get(user, "/workflow/person/taskHis.spr");
		String row = row(done, appNo);
		// The field names are taken from the done page's column list ['field','label'], so the row
		// is checked under whatever names that page reads.
		assertTrue(row, row.contains("\"" + find("\\['(\\w+)','申请号'\\]", done) + "\":\"" + appNo + "\"")
				&& row.contains("\"" + find("\\['(\\w+)','流程'\\]", done) + "\":\"")
				&& row.contains("\"" + find("\\['(\\w+)','流程状态'\\]", done) + "\":\"01\""));

		// Completing the first task moved the instance to the admin's task; finishing it with no
		// variables ends the process.
		String second = todoTask(admin, appNo);
		complete(admin, second, "{}");
		assertFalse(get(admin, "/workflow/person/taskTodo.spr").contains(appNo));
		String process = get(user, "/workflow/person/showProcess.spr?processId=" + pid);
		assertTrue(process, process.contains("\"procState\":\"02\"") && process.contains("可以"));
		// A finished instance must drop out of the running list.
		assertFalse(get(admin, "/workflow/running/all.spr").contains("\"id_\":\"" + pid + "\""));
		String trace = get(admin, "/workflow/public/traceInfo.spr?pid=" + pid);
		assertTrue(trace, trace.contains("adminTask") && trace.contains("endEvent"));
	}

	@Test
	public void runningInstanceIsSuspendedAndActivated() throws Exception {
		String pid = procId(startFlow());
		assertTrue(get(admin, "/workflow/running/all.spr").contains("\"id_\":\"" + pid + "\""));
		assertTrue(post(admin, "/workflow/running/update.spr", "state", "suspend", "id", pid).contains("已挂起"));
		assertTrue(row(get(admin, "/workflow/running/all.spr"), pid).contains("\"suspension_state_\":2"));
		assertTrue(post(admin, "/workflow/running/update.spr", "state", "active", "id", pid).contains("已激活"));
		assertTrue(get(admin, "/workflow/public/showInstRes.spr?type=bpmn&pid=" + pid).contains(key));
	}

	@Test
	public void completingASuspendedTaskChangesNoRow() throws Exception {
		String appNo = startFlow();
		String task = todoTask(user, appNo);
		// The instance is suspended after its task id is read, so the complete call below acts on
		// a suspended task.
		post(admin, "/workflow/running/update.spr", "state", "suspend", "id", procId(appNo));
		complete(user, task, "{}");
		// The same task id still heading the user's list, and no done-list row, show the complete
		// changed nothing.
		assertEquals(task, todoTask(user, appNo));
		assertFalse(get(user, "/workflow/person/taskHis.spr").contains(appNo));
	}

	@Test
	public void claimingATaskAnotherUserHoldsAsksFirst() throws Exception {
		String appNo = startFlow();
		// Completing the user's task with no variables hands the instance to the admin's task.
		complete(user, todoTask(user, appNo), "{}");
		String adminTask = todoTask(admin, appNo);
		// Without forceClaim, claiming a task someone else holds returns a question rather than
		// taking the task.
		String answer = post(user, "/workflow/person/claim.spr", "taskId", adminTask);
		assertTrue(answer, answer.contains("此流程已由系统管理员(admin)签收办理，是否继续签收！"));
		// The admin still has the task, and the trace still names admin as assignee, so the
		// refused claim left it unchanged.
		todoTask(admin, appNo);
		assertTrue(get(admin, "/workflow/public/traceInfo.spr?pid=" + procId(appNo)).contains("\"assignee\":\"admin\""));
	}

	@Test
	public void deletingTheDeploymentEndsItsRunningInstances() throws Exception {
		// A second deployment under its own key is deleted, leaving the shared definition in place
		// for the other tests.
		String other = "del" + System.currentTimeMillis();
		String otherId = deploy(other);
		String answer = post(user, "/workflow/person/startflow.spr", "flowId", otherId, "_flowvars", "{}");
		String appNo = find("申请号：(\\d+)", answer);
		String pid = procId(appNo);
		// The deployment id is read from the process list row that holds the new definition id.
		String deploymentId = find("\"deployment_id_\":\"(\\w+)\"", row(get(admin, "/workflow/process/all.spr"), otherId));
		post(admin, "/workflow/process/delete.spr", "deploymentId", deploymentId);
		assertFalse(get(admin, "/workflow/process/all.spr").contains(other));
		assertFalse(get(admin, "/workflow/running/all.spr").contains("\"id_\":\"" + pid + "\""));
		assertFalse(get(user, "/workflow/person/taskTodo.spr").contains(appNo));
		assertTrue(search(appNo).contains("\"procState\":\"03\""));
	}

	@Test
	public void instanceSearchPageOffersTheProcess() throws Exception {
		assertTrue(get(admin, "/workflow/wfprocinst/init.spr").contains(key));
	}
}
