/*
 * Type annotation that carries Spring's component and prototype-scope meta-annotations, so each
 * lookup of an annotated bean yields a new instance; ComponentFactory indexes these beans by name.
 */
package com.dranolio.framework.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Component
@Scope("prototype")
public @interface WrhBean {
	String value() default "";
}
