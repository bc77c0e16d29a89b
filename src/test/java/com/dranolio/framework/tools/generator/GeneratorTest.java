/*
 * Runs the two code generators end to end, each in a fresh JVM whose working directory is a
 * temporary folder, and checks what lands under that folder's output directory. main is the
 * child's entry point, and run starts it with the test classpath, so a generator sees the same
 * classes and resources as the test. The table test feeds an XML model and compiles the four Java
 * sources it produces. The code dictionary test hands the generator a copy of the application's
 * JDBC settings and reads the constants class it writes.
 */
package com.dranolio.framework.tools.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Both generators write under output/ in the working directory, so each one runs in a JVM of its
 * own started in a temporary folder.
 */
public class GeneratorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Entry point of the child process: args[0] picks the generator ("code" for the table model,
	 * anything else for the code dictionary), and args[1] is the file path handed to it.
	 */
	public static void main(String[] args) {
		if ("code".equals(args[0])) {
			new GeneralJavaCode().generalCode(args[1]);
		} else {
			new CodeDictConstGenerator().generalCode(args[1]);
		}
	}

	private File run(String generator, File arg) throws Exception {
		// Uses the running JVM's own java binary and classpath; --add-opens opens java.lang to
		// unnamed-module code in the child, and inheritIO sends the child's output to the test's
		// console.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "--add-opens", "java.base/java.lang=ALL-UNNAMED",
				"-cp", System.getProperty("java.class.path"), GeneratorTest.class.getName(), generator, arg.getPath())
				.directory(tmp.getRoot()).inheritIO().start();
		// A non-zero exit, such as an uncaught exception in a generator, fails the test here
		// before any file is looked at.
		assertEquals(0, p.waitFor());
		return new File(tmp.getRoot(), "output");
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void tableModelGivesEightFilesThatCompile() throws Exception {
		File model = tmp.newFile("note.xml");
		// One table with a primary key of generation type TABLE, a column tied to the yesno code,
		// a Timestamp column and a column marked as the version.
		Files.write(model.toPath(), ("<model><table name=\"WRH_DEMO_NOTE\" label=\"便签\" className=\"Note\" package=\"demo\" basePackage=\"com.dranolio.framework\">"
				+ "<column field=\"NOTE_ID\" property=\"noteId\" type=\"Integer\" label=\"编号\" isPk=\"true\" generationType=\"TABLE\"/>"
				+ "<column field=\"DONE\" property=\"done\" type=\"String\" label=\"完成\" code=\"yesno\"/>"
				+ "<column field=\"CREATE_TIME\" property=\"createTime\" type=\"Timestamp\"/>"
				+ "<column field=\"VERSION\" property=\"version\" type=\"int\" isVersion=\"true\"/></table></model>").getBytes(StandardCharsets.UTF_8));
		File out = run("code", model);

		String src = "src/com/dranolio/framework/";
		List<String> args = new ArrayList<String>();
		for (String name : new String[] { "entity/Note", "entity/viewbean/NoteViewBean", "controller/demo/NoteController", "service/demo/NoteService" }) {
			args.add(new File(out, src + name + ".java").getPath());
		}
		for (String name : new String[] { "config/dbsql/demo/note.xml", "jsp/demo/note/init.jsp", "jsp/demo/note/edit.jsp", "jsp/demo/note/show.jsp" }) {
			assertTrue(name, new File(out, "WEB-INF/" + name).isFile());
		}
		assertTrue(read(new File(out, "WEB-INF/config/dbsql/demo/note.xml")).contains("<SQL name=\"query_all_note\" type=\"SQL\" class=\"Note\">"));
		// args.get(0) is still the entity source here; the compiler options are put at the front
		// of the list only afterwards.
		assertTrue(read(new File(args.get(0))).contains("@Table(name=\"WRH_DEMO_NOTE\")"));

		File classes = tmp.newFolder("classes");
		// Options must come before the source paths; the test classpath lets the generated classes
		// resolve the framework types they refer to.
		args.addAll(0, Arrays.asList("-encoding", "UTF-8", "-nowarn", "-cp", System.getProperty("java.class.path"), "-d", classes.getPath()));
		// JavaCompiler.run returns 0 only when all four sources compile.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
	}

	@Test
	public void codeDictConstListsTheCodeTypes() throws Exception {
		Properties jdbc = new Properties();
		// The parent of the class-path root holds config/jdbc.properties.
		File webInf = new File(GeneratorTest.class.getResource("/").toURI()).getParentFile();
		try (FileInputStream in = new FileInputStream(new File(webInf, "config/jdbc.properties"))) {
			jdbc.load(in);
		}
		// A jdbc.url system property, when set, replaces the file's URL; the child JVM gets no -D
		// options from this one, so the value reaches it only through the file written below.
		jdbc.setProperty("jdbc.url", System.getProperty("jdbc.url", jdbc.getProperty("jdbc.url")));
		File config = tmp.newFile("jdbc.properties");
		try (FileOutputStream o = new FileOutputStream(config)) {
			jdbc.store(o, null);
		}

		String java = read(new File(run("codedict", config), "src/com/dranolio/framework/api/constant/CodeDictConst.java"));
		assertTrue(java.contains("public class CodeDictConst {"));
		assertTrue(java.contains("public static final String CODETYPE_SEX = \"sex\";"));
		assertTrue(java.contains("public static final String YESNO_1 = \"1\";// 是"));
	}
}
