package com.base.sof;

/**
 * 可放入软引用缓存的对象，getID() 为缓存的键
 */
public interface SoftID {

	String getID();
}
