/*
 * Cache contract with save, reset and restore operations taking serializable objects or classes.
 */
package com.base.interfaces;

import java.io.Serializable;

public interface StaticCache {

    public void clear();

    public void save(Serializable obj);

    public void save(Class<?> obj);

    public <T> T reset(Class<T> obj);

    public void restore(Class<?> obj);


}
