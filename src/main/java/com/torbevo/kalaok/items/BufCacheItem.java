/*
 * Base for list rows that cache their own display: it keeps the Context, a LayoutInflater made
 * from it for subclasses, and a visible flag that callers set and read through the CacheItem
 * methods.
 */
package com.torbevo.kalaok.items;

import android.content.Context;
import android.view.LayoutInflater;

import com.base.interfaces.CacheItem;

/**
 * 带有显示缓存的列表项
 */
public abstract class BufCacheItem implements CacheItem
{
	/** 在显示列表上的状态 */
	protected boolean visible;
	protected LayoutInflater inflater;
	protected Context context;

	public BufCacheItem(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 获取列表项可视状态 true表示在显示中
	 */
	@Override
	public boolean getVisible()
	{
		return visible;
	}

	/**
	 * 设置列表项可视状态 true表示在显示中
	 * 
	 * @param visible
	 * 
	 */
	@Override
	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

}
