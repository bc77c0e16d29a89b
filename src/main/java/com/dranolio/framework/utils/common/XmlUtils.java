/*
 * Reads XML with dom4j and pulls text out of elements. createDocument turns off external entity
 * and external DTD loading before parsing. getNodeText and getCDATA read from the resulting
 * elements and accept a null element.
 */
package com.dranolio.framework.utils.common;

import java.io.InputStream;
import java.util.Iterator;

import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * XML工具类（dom4j）
 */
public class XmlUtils {

	private XmlUtils() {
	}

	/**
	 * 从流中读取XML文档，不加载外部实体和外部DTD
	 *
	 * @param in 输入流
	 * @return 文档
	 * @throws DocumentException XML格式错误
	 */
	public static Document createDocument(InputStream in) throws DocumentException {
		SAXReader reader = new SAXReader();
		// Each feature is set on its own, so a parser that rejects one name still gets the others
		// applied.
		setFeature(reader, "http://xml.org/sax/features/external-general-entities", false);
		setFeature(reader, "http://xml.org/sax/features/external-parameter-entities", false);
		setFeature(reader, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return reader.read(in);
	}

	/**
	 * Only SAXException is swallowed; parsing then goes ahead with the parser's default for that
	 * feature.
	 */
	private static void setFeature(SAXReader reader, String name, boolean value) {
		try {
			reader.setFeature(name, value);
		} catch (SAXException e) {
			// The parser does not know this feature; keep its default.
		}
	}

	/**
	 * 取子节点的文本（去掉首尾空白）
	 *
	 * @param el           父节点
	 * @param childName    子节点名称
	 * @param defaultValue 父节点为null或没有此子节点时的返回值
	 * @return 文本
	 */
	public static String getNodeText(Element el, String childName, String defaultValue) {
		if (el == null) {
			return defaultValue;
		}
		Element child = el.element(childName);
		if (child == null) {
			return defaultValue;
		}
		// An empty child gives "", not defaultValue; defaultValue is returned only for a missing
		// parent or child.
		return child.getTextTrim();
	}

	/**
	 * 取节点的CDATA内容；没有CDATA节点时取节点的直接文本。子元素的文本不包括在内。首尾空白去掉。
	 *
	 * @param el 节点
	 * @return 内容，节点为null时返回null
	 */
	public static String getCDATA(Element el) {
		if (el == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		boolean hasCDATA = false;
		// Only direct child nodes are scanned, so CDATA inside nested elements is skipped. Several
		// CDATA sections are joined in document order before trimming.
		for (Iterator it = el.nodeIterator(); it.hasNext();) {
			Node node = (Node) it.next();
			if (node instanceof CDATA) {
				sb.append(node.getText());
				hasCDATA = true;
			}
		}
		// hasCDATA decides the branch, so an element whose only CDATA section is empty returns ""
		// rather than its plain text.
		return hasCDATA ? sb.toString().trim() : el.getText().trim();
	}
}
