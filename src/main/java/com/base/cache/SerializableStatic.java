/*
 * Serializable base that also carries the static fields of a chosen class. The constructor takes
 * that class from GenericsUtils for the runtime class and keeps it in typeClass. During Java
 * serialization, writeObject and readObject, after the default instance data, write and then read
 * one object for each non-final static field declared on typeClass, in getDeclaredFields order, so
 * both sides must see the same field list.
 */
package com.base.cache;

import android.annotation.SuppressLint;

import com.base.tools.GenericsUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@SuppressWarnings("rawtypes")
public class SerializableStatic<T> implements Serializable {

	/**
	 * 唯一id
	 */
	private static final long serialVersionUID = 1L;

	private final Class<?> typeClass;

	public SerializableStatic() {
		typeClass = GenericsUtils.getSuperClassGenricType(getClass());
		// Object.class is refused, so a subclass must give a concrete type argument.
		if (typeClass == Object.class) {
			throw new RuntimeException("请填写要保存的类型T");
		}
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();// 默认方法写入实例
		Field[] fds = typeClass.getDeclaredFields();
		for (Field f : fds) {
			int m = f.getModifiers();
			if ((m & Modifier.FINAL) == Modifier.FINAL) {
				continue;
			} else if ((m & Modifier.STATIC) == Modifier.STATIC) {
				// Both loops apply the same filter, so write and read handle the same number of
				// objects.
				save(f, oos, (m & Modifier.PRIVATE) == Modifier.PRIVATE);
			}
		}
	}

	@SuppressLint("UseValueOf")
	private void save(Field field, ObjectOutputStream oos, boolean isPrivate) {
		Class<?> type = field.getType();
		// cast throws unless this object is an instance of typeClass, and the catch below takes
		// it; for a static field, get ignores its argument.
		Object object = typeClass.cast(this);
		try {
			if (isPrivate || !Modifier.isPublic(field.getModifiers())) {
				field.setAccessible(true);
			}
			Object buf = field.get(object);
			if (buf == null) {
				oos.writeObject(buf);
			} else if (!type.isPrimitive()) {
				oos.writeObject(buf);
			} else {
				if (type == boolean.class || type == Boolean.class) {
					buf = new Boolean(buf + "");
				} else if (type == int.class || type == Integer.class) {
					buf = new Integer(buf + "");
				} else if (type == long.class || type == Long.class) {
					buf = new Long(buf + "");
				} else if (type == double.class || type == Double.class) {
					buf = new Double(buf + "");
				} else if (type == float.class || type == Float.class) {
					buf = new Float(buf + "");
				} else if (type == short.class || type == Short.class) {
					buf = new Short(buf + "");
				} else if (type == byte.class || type == Byte.class) {
					buf = new Byte(buf + "");
				} else {
					if (!(buf instanceof Serializable)) {
						buf = null;
					}
				}
				oos.writeObject(buf);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void readObject(ObjectInputStream ois) {
		try {
			ois.defaultReadObject();// 默认方法读取实例
			Field[] fds = typeClass.getDeclaredFields();
			for (Field f : fds) {
				int m = f.getModifiers();
				if ((m & Modifier.FINAL) == Modifier.FINAL) {
					continue;
				} else if ((m & Modifier.STATIC) == Modifier.STATIC) {
					Object data = ois.readObject();
					reset(f, data, (m & Modifier.PRIVATE) == Modifier.PRIVATE);// 读取系统 静态变量
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void reset(Field f, Object data, boolean isPrivate) {
		// A null read value leaves the current static value unchanged.
		if (data != null) {
			Object object = typeClass.cast(this);
			try {
				if (isPrivate) {
					f.setAccessible(true);// 设置可访问
				}
				f.set(object, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
