package com.base.interfaces;

import java.io.Serializable;
import java.util.List;

/**
 * 多个对象自定义缓存接口，用于存放共享的对象(序列化对象)<br>
 */
public interface CacheObject {

    /**
     * 清除所有
     */
    public void clear();

    /**
     * 通过对象填充（存放）数组
     *
     * @param obj
     */
    public void save(Serializable obj);

    /**
     * 静态填充
     *
     * @param obj
     */
    public void save(Class<?> obj);

    /**
     * 自定义填充数据（自定义key）
     *
     * @param key
     * @param obj
     */
    public void put(String key, Serializable obj);

    /**
     * 清除一个对象
     *
     * @param key
     * @return
     */
    public boolean clear(String key);

    /**
     * 获取一个对象
     *
     * @param key
     * @return
     */
    public Serializable get(String key);

    /**
     * 获取一个克隆新对象
     *
     * @return
     */
    public <T> T reset(Class<T> obj);

    /**
     * 静态恢复对象
     *
     * @param obj
     */
    public void restore(Class<?> obj);

    /**
     * 获取所有数据
     *
     * @return
     */
    public List<Serializable> getAll();

}
