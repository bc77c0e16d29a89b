/*
 * Adds reflection helpers on top of commons-lang ClassUtils: loading a class by name without a
 * checked exception, tests for JPA Id and lazy-fetch annotations, and tests for simple value
 * types.
 */
package com.dranolio.framework.utils.common;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;

import javax.persistence.Basic;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

public class ClassUtils extends org.apache.commons.lang.ClassUtils {
	public static Class getClassOrNull(String name) {
		try {
			// A missing class gives null instead of ClassNotFoundException.
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public static boolean isId(AnnotatedElement cla) {
		if (cla == null) {
			return false;
		}
		return cla.getAnnotation(Id.class) != null;
	}

	/**
	 * 判斷是否延遲載入
	 * 
	 * @param cla
	 * @return
	 */
	public static boolean isLazy(AnnotatedElement cla) {
		// True when any Basic, ManyToMany, ManyToOne, OneToMany or OneToOne annotation has fetch
		// LAZY, counting JPA defaults: a bare OneToMany is lazy, a bare Basic is not.
		Annotation[] as = cla.getAnnotations();
		for (Annotation an : as) {
			if (an.annotationType().equals(Basic.class)&&((Basic) an).fetch().equals(FetchType.LAZY)) {
				return true;
			}
			if (an.annotationType().equals(ManyToMany.class)&&((ManyToMany) an).fetch().equals(FetchType.LAZY)) {
				return true;
			}
			if (an.annotationType().equals(ManyToOne.class)&&((ManyToOne) an).fetch().equals(FetchType.LAZY)) {
				return true;
			}
			if (an.annotationType().equals(OneToMany.class)&&((OneToMany) an).fetch().equals(FetchType.LAZY)) {
				return true;
			}
			if (an.annotationType().equals(OneToOne.class)&&((OneToOne) an).fetch().equals(FetchType.LAZY)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isBasicClass(Class type) {
		// Integer and BigDecimal pass through isNumber, int and void pass as primitives, while
		// Date gives false.
		if (String.class.isAssignableFrom(type) || Boolean.class.isAssignableFrom(type)
				|| ClassUtils.isNumber(type)
				|| String.class.isAssignableFrom(type) || Character.class.isAssignableFrom(type)
				|| type.isPrimitive()) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isNumber(Class clazz) {
		// A primitive class is assignable only from itself, so int.class matches only int; boxed
		// types match through Number, and char or boolean are not numbers.
		if (byte.class.isAssignableFrom(clazz) || short.class.isAssignableFrom(clazz)
				|| int.class.isAssignableFrom(clazz) || long.class.isAssignableFrom(clazz)
				|| float.class.isAssignableFrom(clazz) || double.class.isAssignableFrom(clazz)
				|| Number.class.isAssignableFrom(clazz)) {
			return true;
		}
		return false;
	}
}
