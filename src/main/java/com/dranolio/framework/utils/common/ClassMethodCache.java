/*
 * Keeps one FastHashMap in a static field, shared by all instances.
 */
package com.dranolio.framework.utils.common;

import org.apache.commons.collections.FastHashMap;

public class ClassMethodCache {
	private static FastHashMap mapClass=new FastHashMap();
	
	public void getClassProperties(Class cla){
	}
}
