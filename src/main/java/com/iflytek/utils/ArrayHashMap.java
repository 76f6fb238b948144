/*
 * A HashMap that also records its keys in first-insertion order in indexs, so valueAt and values
 * return entries in that order.
 */
package com.iflytek.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArrayHashMap<K, V> extends HashMap<K, V>{
	private static final long serialVersionUID = 1L;
	private ArrayList<K> indexs;
	
	public ArrayHashMap(){
		indexs = new ArrayList<K>();
	}
	
	@Override
	public V put(K key, V value) {
		// Putting an existing key again replaces its value but keeps its original position.
		if(!containsKey(key)) indexs.add(key);
		return super.put(key, value);
		
	}
	
	@Override
	public void putAll(Map<? extends K, ? extends V> map) {
		for(K key : map.keySet()){
			put(key, map.get(key));
		}
	}
	
	@Override
	public V remove(Object key) {
		// ArrayList.remove(Object) scans the list, so removal takes linear time.
		if(containsKey(key)) indexs.remove(key);
		return super.remove(key);
	}
	
	/**
	 * An index outside 0 to size-1 throws.
	 */
	public V valueAt(int index){
		return get(indexs.get(index));
	}
	
	@Override
	public void clear() {
		super.clear();
		indexs.clear();
	}
	
	@Override
	public Collection<V> values() {
		List<V> vs = new ArrayList<V>();
		for(K k : indexs) vs.add(get(k));
		return vs;
	}
}
