/*
 * Maps file extensions to MIME types through a fixed table built in the constructor. Null input,
 * names without a dot and unknown extensions all fall back to application/octet-stream. A lazily
 * created shared instance is offered through getDefaultFileTypeMap, and the File overload reduces
 * to the name lookup.
 */
package com.dranolio.framework.utils.common;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.activation.FileTypeMap;

/**
 * 按文件扩展名取内容类型（MIME），只包含常用的文本、Office、图片和压缩文件类型，
 * 未知类型为 application/octet-stream
 */
public class MimeFileTypeMap extends FileTypeMap {

	/**
	 * 未知类型
	 */
	private static final String DEFAULT_TYPE = "application/octet-stream";

	/**
	 * Volatile, so the double-checked creation in getDefaultFileTypeMap publishes a fully built
	 * map to other threads.
	 */
	private static volatile MimeFileTypeMap defaultMap;

	/**
	 * Written only in the constructor, so later concurrent lookups only read it.
	 */
	private final Map<String, String> types = new HashMap<String, String>();

	/**
	 * Keys are lower case without the dot, matching the lower-cased extension that getContentType
	 * looks up.
	 */
	public MimeFileTypeMap() {
		// 文本
		types.put("txt", "text/plain");
		types.put("log", "text/plain");
		types.put("csv", "text/csv");
		types.put("htm", "text/html");
		types.put("html", "text/html");
		types.put("css", "text/css");
		types.put("js", "application/javascript");
		types.put("json", "application/json");
		types.put("xml", "text/xml");
		types.put("rtf", "application/rtf");
		types.put("pdf", "application/pdf");
		// Office
		types.put("doc", "application/msword");
		types.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		types.put("xls", "application/vnd.ms-excel");
		types.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		types.put("ppt", "application/vnd.ms-powerpoint");
		types.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
		types.put("odt", "application/vnd.oasis.opendocument.text");
		types.put("ods", "application/vnd.oasis.opendocument.spreadsheet");
		types.put("odp", "application/vnd.oasis.opendocument.presentation");
		// 图片
		types.put("jpg", "image/jpeg");
		types.put("jpeg", "image/jpeg");
		types.put("png", "image/png");
		types.put("gif", "image/gif");
		types.put("bmp", "image/bmp");
		types.put("tif", "image/tiff");
		types.put("tiff", "image/tiff");
		types.put("svg", "image/svg+xml");
		types.put("ico", "image/x-icon");
		// 压缩文件
		types.put("zip", "application/zip");
		types.put("rar", "application/x-rar-compressed");
		types.put("7z", "application/x-7z-compressed");
		types.put("gz", "application/gzip");
		types.put("tar", "application/x-tar");
	}

	/**
	 * 取默认实例，未设置时建立一个
	 */
	public static MimeFileTypeMap getDefaultFileTypeMap() {
		// The first check avoids locking once the instance exists. The second check, inside the
		// lock, stops two threads that both saw null from each building one.
		if (defaultMap == null) {
			synchronized (MimeFileTypeMap.class) {
				if (defaultMap == null) {
					defaultMap = new MimeFileTypeMap();
				}
			}
		}
		return defaultMap;
	}

	/**
	 * 设置默认实例（只影响本类，不改变 javax.activation.FileTypeMap 的默认实例）
	 */
	public static void setDefaultFileTypeMap(MimeFileTypeMap map) {
		// Replaces the shared instance at once. Passing null makes the next getDefaultFileTypeMap
		// call build a fresh default.
		defaultMap = map;
	}

	@Override
	public String getContentType(File file) {
		return file == null ? DEFAULT_TYPE : getContentType(file.getName());
	}

	/**
	 * 按文件名（可含路径）的扩展名取内容类型，不区分大小写
	 */
	@Override
	public String getContentType(String fileName) {
		if (fileName == null) {
			return DEFAULT_TYPE;
		}
		String name = fileName;
		// Takes the last slash of either kind, so a dot in a directory name is not read as an
		// extension; "a.d/readme" has no extension and gets the default type.
		int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		if (slash >= 0) {
			name = name.substring(slash + 1);
		}
		int dot = name.lastIndexOf('.');
		if (dot < 0) {
			return DEFAULT_TYPE;
		}
		// Only the text after the last dot counts: "x.tar.gz" gives application/gzip, "REPORT.PDF"
		// finds "pdf", and a trailing dot looks up "" and falls back to the default.
		// Locale.ENGLISH keeps lower-casing stable under locales such as Turkish.
		String type = types.get(name.substring(dot + 1).toLowerCase(Locale.ENGLISH));
		return type == null ? DEFAULT_TYPE : type;
	}
}
