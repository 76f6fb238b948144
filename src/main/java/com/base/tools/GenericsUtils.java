package com.base.tools;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericsUtils {

	/**
	 * 父类第一个泛型参数的类型，例如 class A extends B&lt;A&gt; 返回 A.class；
	 * 未声明泛型参数时返回 Object.class
	 */
	public static Class<?> getSuperClassGenricType(Class<?> clazz) {
		Type type = clazz.getGenericSuperclass();
		if (type instanceof ParameterizedType) {
			Type[] params = ((ParameterizedType) type).getActualTypeArguments();
			if (params.length > 0 && params[0] instanceof Class) {
				return (Class<?>) params[0];
			}
		}
		return Object.class;
	}
}
