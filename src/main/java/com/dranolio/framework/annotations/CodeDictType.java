package com.dranolio.framework.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 代码翻译字段的切面注解定义
 *
 */
@Target(value={ElementType.METHOD,ElementType.FIELD})
//注解可以保留到程序运行的时候，它会被加载进JVM中，所以在程序运行时候可以获取到它们。
@Retention(RetentionPolicy.RUNTIME)
public @interface CodeDictType {
	
	/**
	 * 代码中字段名称与代码字典类型的定义
	 */
	String value(); 
	
}
