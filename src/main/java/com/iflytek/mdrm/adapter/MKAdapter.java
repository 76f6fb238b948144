/*
 * BaseAdapter whose list holds the item objects themselves, so getView hands each row to the item
 * at that position via onGetView. Every mutator changes the list, calls notifyDataSetChanged and
 * calls the optional IDataUpdateListener. A null list passed to the constructor or setData is
 * replaced with an empty LinkedList, so mDataList is not null after either call.
 */
package com.iflytek.mdrm.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 通用ListView/GridView Adapter,数据源为List<T extends MAbsItem<?>>
 */
public class MKAdapter<T extends MAbsItem<?>> extends BaseAdapter {
	/**
	 * 数据
	 */
	private List<T> mDataList;

	/**
	 * Optional hook fired after list changes; MCommonListViewFragment uses it to show or hide its
	 * empty hint.
	 */
	private IDataUpdateListener dataUpdateListener;

	public interface IDataUpdateListener {
		void onUpdate();
	}

	public void setIDataUpdateListener(IDataUpdateListener listerner) {
		dataUpdateListener = listerner;
	}

	public MKAdapter(List<T> list) {
		// The given list is kept by reference, so later changes the caller makes to it appear in
		// the adapter once notifyDataSetChanged runs.
		mDataList = list == null ? new LinkedList<T>() : list;
	}

	public MKAdapter() {
		mDataList = new LinkedList<T>();
	}

	public List<T> getDataList() {
		return mDataList;
	}
	
	public void setData(List<T> list){
		mDataList = list == null ? new LinkedList<T>() : list;
		// Here the listener runs before notifyDataSetChanged, while addData notifies first.
		if (dataUpdateListener != null) {
			dataUpdateListener.onUpdate();
		}
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public T getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an item's id changes when entries before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row position is passed into the item's second argument.
		return mDataList.get(position).onGetView(convertView, position, parent);
	}

	public void addData(T t) {
		if (t != null) {
			mDataList.add(t);
			notifyDataSetChanged();
			if (dataUpdateListener != null) {
				dataUpdateListener.onUpdate();
			}
		}
	}
	
	public void addData(T t,int position) {
		// Positions above the current size are skipped silently, so add at size appends; a
		// negative position reaches List.add and throws IndexOutOfBoundsException.
		if (t != null && position<=mDataList.size()) {
			mDataList.add(position, t);
			notifyDataSetChanged();
			if (dataUpdateListener != null) {
				dataUpdateListener.onUpdate();
			}
		}
	}

	public void removeData(T t) {
		if (t != null) {
			// List.remove(Object) drops only the first entry equal to t by equals.
			mDataList.remove(t);
			notifyDataSetChanged();
			if (dataUpdateListener != null) {
				dataUpdateListener.onUpdate();
			}
		}
	}

	public void addDataList(List<T> data) {
		if (data != null) {
			mDataList.addAll(data);
			if (dataUpdateListener != null) {
				dataUpdateListener.onUpdate();
			}
			notifyDataSetChanged();
		}
	}

	public void removeDataList(List<T> data) {
		if (data == null || data.size() == 0) {
			return;
		}
		// Matching uses identity (==), not equals. Each element of data removes at most one entry
		// and is itself removed from data, so data must be modifiable and is emptied of the
		// matches. Example: mDataList [a, b, a] with data [a] leaves [b, a] and data becomes [].
		// Listeners fire even if nothing matched.
		Iterator<T> mDataListIterator = mDataList.iterator();
		while (mDataListIterator.hasNext()) {
			T mData = mDataListIterator.next();
			Iterator<T> dataIterator = data.iterator();
			while (dataIterator.hasNext()) {
				T tData = dataIterator.next();
				if (mData == tData) {
					mDataListIterator.remove();
					dataIterator.remove();
					break;
				}
			}
		}
		notifyDataSetChanged();
		if (dataUpdateListener != null) {
			dataUpdateListener.onUpdate();
		}
	}

	public void clear() {
		mDataList.clear();
		this.notifyDataSetChanged();
		if (dataUpdateListener != null) {
			dataUpdateListener.onUpdate();
		}
	}
}
