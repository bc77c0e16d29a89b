/*
 * Generates entity, view bean, controller, service, SQL config and JSP files from table
 * definitions in an XML model file. generalCode parses the XML and passes each model/table element
 * to generalTable(Element). That method gathers the table attributes and one map per column into a
 * single params map. generalTable(Map) renders that map through a series of FreeMarker templates,
 * and generalFile writes each result under output/. Controller, service, dbsql and init.jsp files
 * are produced only when some column is marked isPk="true".
 */
package com.dranolio.framework.tools.generator;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class GeneralJavaCode {

	private static final String outputPath = "output/";
	/**
	 * Used when a table element has no basePackage attribute.
	 */
	private static final String BASE_PACKAGE = "com.zzxf.rqmis";
	private static final String TEMPLATE_FOLDER = GeneralJavaCode.class.getPackage().getName().replace('.', '/') + "/";
	private Configuration freemarkerCfg = new Configuration();

	public GeneralJavaCode() {
		freemarkerCfg.setClassForTemplateLoading(GeneralJavaCode.class, "/");
	}

	public void generalCode(String xmlFile) {
		try {
			SAXReader reader = new SAXReader();
			// external entities are not resolved
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc = reader.read(xmlFile);
			// The XPath is relative to the document, so the root element must be model with table
			// children.
			List listTable = doc.selectNodes("model/table");
			// An exception from one table reaches the catch below, so the remaining tables are
			// skipped.
			for (Object obj : listTable) {
				Element elTable = (Element) obj;
				generalTable(elTable);
			}
		} catch (Exception e) {// 捕获任何异常
			e.printStackTrace();
		}
	}

	private void generalTable(Element table) throws IOException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tableName", table.attributeValue("name"));
		params.put("tableLabel", table.attributeValue("label"));
		params.put("className", table.attributeValue("className"));
		// String concatenation turns a missing className into "nullViewBean".
		params.put("viewBeanName", params.get("className") + "ViewBean");
		params.put("package", table.attributeValue("package"));
		params.put("basePackage",
				table.attributeValue("basePackage") == null ? BASE_PACKAGE : table.attributeValue("basePackage"));
		ArrayList<Map<String, String>> listColumn = new ArrayList<Map<String, String>>();
		for (Object obj : table.elements("column")) {
			Element el = (Element) obj;
			Map<String, String> column = new HashMap<String, String>();
			column.put("field", el.attributeValue("field"));
			column.put("type", el.attributeValue("type"));
			column.put("property", el.attributeValue("property"));
			column.put("label", el.attributeValue("label"));
			// The flag attributes isPk and isVersion default to "false", and the text attributes
			// default to "".
			column.put("pk", el.attributeValue("isPk", "false"));
			column.put("version", el.attributeValue("isVersion", "false"));
			column.put("comment", el.attributeValue("comment", ""));
			column.put("code", el.attributeValue("code", ""));
			column.put("generationType", el.attributeValue("generationType", ""));
			column.put("generator", el.attributeValue("generator", ""));

			String type = column.get("type");
			String propCapFirst = column.get("property");
			// The property attribute is required: a missing value throws NullPointerException and
			// an empty one throws StringIndexOutOfBoundsException. Example: "userName" becomes
			// "UserName", which gives getUserName, or isUserName for boolean or Boolean types,
			// plus setUserName.
			propCapFirst = propCapFirst.substring(0, 1).toUpperCase() + propCapFirst.substring(1);
			if ("boolean".equals(type) || "Boolean".equals(type)) {
				column.put("readMethod", "is" + propCapFirst);
			} else {
				column.put("readMethod", "get" + propCapFirst);
			}
			// If several columns are marked as primary key, the last one overwrites the earlier
			// ones in pk and pkType.
			if ("true".equals(column.get("pk"))) {
				params.put("pk", column.get("property"));
				params.put("pkType", column.get("type"));
			}
			column.put("writeMethod", "set" + propCapFirst);
			listColumn.add(column);
		}
		params.put("columns", listColumn);
		generalTable(params);
	}

	private Template getTemplate(String templateName) throws IOException {
		return freemarkerCfg.getTemplate(TEMPLATE_FOLDER + templateName, Locale.ENGLISH);
	}

	/**
	 * Example: with basePackage com.zzxf.rqmis and className User, the entity is written to
	 * output/src/com/zzxf/rqmis/entity/User.java.
	 */
	private void generalTable(Map<String, Object> params) throws IOException {
		String basePackage = (String) params.get("basePackage");

		generalFile(new File(outputPath + "src/" + (basePackage + ".entity").replace('.', '/')),
				params.get("className") + ".java", "JAVA/Entity.ftl", params);
		generalFile(new File(outputPath + "src/" + (basePackage + ".entity.viewbean").replace('.', '/')),
				params.get("viewBeanName") + ".java", "JAVA/ViewBean.ftl", params);

		if (params.containsKey("pk")) {
			generalFile(new File(outputPath + "src/" + (basePackage + ".controller."
					+ params.get("package")).replace('.', '/')), params.get("className") + "Controller.java",
					"JAVA/Controller.ftl", params);
			generalFile(new File(outputPath + "src/" + (basePackage + ".service."
					+ params.get("package")).replace('.', '/')), params.get("className") + "Service.java",
					"JAVA/Service.ftl", params);

			// A missing package attribute makes the cast value null, so replace throws here,
			// before generalFile is called, and the exception ends the whole run in generalCode.
			generalFile(new File(outputPath + "/WEB-INF/config/dbsql/" + ((String) params.get("package")).replace('.', '/')),
					params.get("className").toString().toLowerCase() + ".xml", "CONFIG/dbsql.ftl", params);
			// The lowercased class name becomes a subfolder, so className User gives user/init.jsp
			// under output//WEB-INF/jsp/ plus the package path.
			generalFile(new File(outputPath + "/WEB-INF/jsp/" + ((String) params.get("package")).replace('.', '/')),
					params.get("className").toString().toLowerCase() + "/init.jsp", "JSP/init.ftl", params);
		}
		// The edit and show pages are produced for every table, whether or not it has a primary
		// key.
		generalFile(new File(outputPath + "/WEB-INF/jsp/" + ((String) params.get("package")).replace('.', '/')),
				params.get("className").toString().toLowerCase() + "/edit.jsp", "JSP/edit.ftl", params);
		generalFile(new File(outputPath + "/WEB-INF/jsp/" + ((String) params.get("package")).replace('.', '/')),
				params.get("className").toString().toLowerCase() + "/show.jsp", "JSP/show.ftl", params);
	}

	/**
	 * fileName may hold a subdirectory such as "user/edit.jsp", which is why the parent of
	 * destFile, not folder, is created. Failures are printed and swallowed for each file, so the
	 * other templates still run.
	 */
	private void generalFile(File folder, String fileName, String templateName, Map<String, Object> params) {
		try {
			Template template = getTemplate(templateName);
			File destFile = new File(folder.getAbsoluteFile(), fileName);
			destFile.getParentFile().mkdirs();
			FileWriter fw = null;
			try {
				fw = new FileWriter(destFile);
				template.process(params, fw);
			} finally {
				if (fw != null)
					fw.close();
			}
		} catch (Exception e) {
			System.out.println(fileName + "生成错误！");
			e.printStackTrace();
		}
	}

}
