/*
 * Marks a method parameter with an IViewBean implementation class, retained so it can be read by
 * reflection at run time.
 */
package com.dranolio.framework.annotations;

import com.dranolio.framework.api.interfaces.IViewBean;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SubClass {
  Class<? extends IViewBean> value();
}
