package com.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 解析json的注解
 * 
 */
@Target(ElementType.FIELD)// 属性
@Retention(RetentionPolicy.RUNTIME)// 运行时注解
public @interface ParserJsonNode {
	/**
	 * 是否解析
	 */
	boolean isParser() default true;

	/**
	 * 解析名
	 * 
	 * @return
	 */
	String parseName() default "";

	/**
	 * 用于自己实现的数组(如List等)类型解析转换指定类型 比如String 等
	 */
	Class<?> arrayType() default Object.class;
}
