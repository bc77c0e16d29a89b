/*
 * Generates a Java constants source file from the code-dictionary tables of a database.
 * generalCode reads JDBC settings from a properties file and builds a DriverManagerDataSource from
 * them. builderCodeType runs two queries on that source and groups the codes under their code
 * type. The resulting list of maps goes, with the class name, to the FreeMarker template
 * JAVA/CodeDictConst.ftl, and generalFile writes the rendered text to disk. The constructor must
 * configure the per-instance Configuration before any template lookup.
 */
package com.dranolio.framework.tools.generator;

import com.dranolio.framework.dao.jdbc.JdbcDaoSupport;
import com.dranolio.framework.dao.jdbc.convertors.beanconcertor.BeanResultSetConvertor;
import com.dranolio.framework.entity.CodeDict;
import com.dranolio.framework.entity.viewbean.CodeTypeViewBean;
import com.dranolio.framework.utils.exception.WrhException;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.dom4j.io.SAXReader;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class CodeDictConstGenerator {

	/**
	 * Keys under which the connection settings are kept in params; in the properties file each one
	 * carries a "jdbc." prefix, for example "jdbc.url".
	 */
	private static final String DbDriverClass = "driverClassName";
	private static final String DbUrl = "url";
	private static final String DbUsername = "username";
	private static final String DbPassword = "password";
	/**
	 * Rows come back ordered by codeType, then seq, then codeNo, and builderCodeType appends them
	 * in that order, so each type's list keeps seq order.
	 */
	private static final String defaultSql = "select codeType,codeName,codeNo from wrh_sys_codedict order by codeType,seq,codeNo";
	/**
	 * Only types with a moduleName reach the template; codes whose type is filtered out here are
	 * grouped but never rendered.
	 */
	private static final String codeDictTypeSql = "select * from wrh_sys_codetype where moduleName is not null  order by moduleName,codeType";
	private static final String DictCodeClassPackage = "com.dranolio.framework.api.constant";
	private static final String DictCodeClassName = "CodeDictConst";
	/**
	 * Templates load from the classpath root, so "JAVA/CodeDictConst.ftl" resolves to
	 * com/dranolio/framework/tools/generator/JAVA/CodeDictConst.ftl. Moving this class moves where
	 * templates are looked up.
	 */
	private static final String TEMPLATE_FOLDER = CodeDictConstGenerator.class.getPackage().getName().replace('.', '/')
			+ "/";
	private static final String outputPath = "output/src/";

	private Configuration freemarkerCfg = new Configuration();

	public CodeDictConstGenerator() {
		// Template paths are resolved from the classpath root "/", which is what TEMPLATE_FOLDER
		// relies on.
		freemarkerCfg.setClassForTemplateLoading(CodeDictConstGenerator.class, "/");
	}

	private Template getTemplate(String templateName) throws IOException {
		return freemarkerCfg.getTemplate(TEMPLATE_FOLDER + templateName, Locale.ENGLISH);
	}

	/**
	 * Reads jdbc.driverClassName, jdbc.url, jdbc.username and jdbc.password from the properties
	 * file at configPath. A load failure is rethrown as WrhException.
	 */
	public void generalCode(String configPath) {
		Properties properties = new Properties();
		SAXReader reader = new SAXReader();
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			try (FileInputStream in = new FileInputStream(configPath)) {
				properties.load(in);
			}
			// A property missing from the file is stored here as null rather than failing.
			params.put(DbDriverClass, properties.getProperty("jdbc." + DbDriverClass));
			params.put(DbUrl, properties.getProperty("jdbc." + DbUrl));
			params.put(DbUsername, properties.getProperty("jdbc." + DbUsername));
			params.put(DbPassword, properties.getProperty("jdbc." + DbPassword));
		} catch (FileNotFoundException e) {
			throw new WrhException(e);
		} catch (IOException e) {
			throw new WrhException(e);
		}
		Driver driver = null;
		try {
			// Any of the three reflective failures below is printed and execution continues with
			// driver left null.
			driver = (Driver) Class.forName(params.get(DbDriverClass)).newInstance();
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		};
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		StringBuilder sb = new StringBuilder();
		sb.append("package ").append(DictCodeClassPackage).append(";\n\n");
		sb.append("/**所有代码的常量类 \n\n@warning 本Class为自动生成，禁止一切修改！\n*/\n\n");
		sb.append("public class ").append(DictCodeClassName).append("\n{\n\n");
		try {
			// Connection settings are passed straight through, so a null read from a missing
			// property reaches the data source unchanged.
			DataSource ds = new DriverManagerDataSource(params.get(DbUrl), params.get(DbUsername),
					params.get(DbPassword));
			// Each map in the list describes one code type and carries its codes under the key
			// "codes".
			List<Map> list = builderCodeType(sb, ds);
			Map<String, Object> mapValue = new HashMap<String, Object>();
			mapValue.put("className", DictCodeClassName);
			mapValue.put("model", list);
			// Gives output/src/com/dranolio/framework/api/constant/CodeDictConst.java, relative to the
			// working directory.
			File classFile = new File(outputPath
					+ DictCodeClassPackage.replace('.', '/') + "/" + DictCodeClassName + ".java");
			// The template name is resolved under TEMPLATE_FOLDER. generalFile prints and swallows
			// its own failures, so generalCode returns normally even when no file was written.
			generalFile(classFile, "JAVA/CodeDictConst.ftl", mapValue);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (st != null) {
					st.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads all qualifying code types and all codes, then buckets the codes by codeType. Example:
	 * codes (A,x), (A,y) and (B,z) give A→[x,y] and B→[z]. Each type's mapValue() map then gets a
	 * "codes" entry; a type with no codes gets null there, because HashMap.get returns null for an
	 * absent key.
	 */
	private List<Map> builderCodeType(StringBuilder sb, DataSource ds) {
		JdbcDaoSupport dao = new JdbcDaoSupport(ds);
		List<CodeTypeViewBean> listCodeType = dao.queryList(codeDictTypeSql, new BeanResultSetConvertor(CodeTypeViewBean.class), null);
		List<CodeDict> listCodes = dao.queryList(defaultSql, new BeanResultSetConvertor(CodeDict.class), null);

		HashMap<String, List> mapCodes = new HashMap<>();
		for (CodeDict code : listCodes) {
			// The first code of a type creates that type's list, and later codes of the same type
			// are appended to it.
			if (mapCodes.containsKey(code.getCodeType())) {
				mapCodes.get(code.getCodeType()).add(code);
			} else {
				ArrayList listTemp = new ArrayList<>();
				listTemp.add(code);
				mapCodes.put(code.getCodeType(), listTemp);
			}
		}
		List<Map> listCodeDefine = new ArrayList<>();
		for (CodeTypeViewBean codeType : listCodeType) {
			Map m = codeType.mapValue();
			m.put("codes", mapCodes.get(codeType.getCodeType()));
			listCodeDefine.add(m);
		}
		return listCodeDefine;
	}

	/**
	 * Creates the parent directories, renders the template into a FileWriter and closes the writer
	 * in finally. Any exception from template lookup, IO or rendering is printed with the file
	 * name and not rethrown.
	 */
	private void generalFile(File destFile, String templateName, Map<String, Object> params) {
		try {
			Template template = getTemplate(templateName);
			// The result of mkdirs is ignored. If the directory cannot be created, the FileWriter
			// constructor fails and the catch below handles it.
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
			System.out.println(destFile.getName() + "生成错误！");
			e.printStackTrace();
		}
	}
}
