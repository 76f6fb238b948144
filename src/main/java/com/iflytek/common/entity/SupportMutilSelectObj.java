/*
 * Parcelable holder for a multi-select range. It writes min and then max as two ints.
 */
package com.iflytek.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SupportMutilSelectObjCreator;

/**
 * 多选的范围：至少选几个、至多选几个；可放进 Intent（SupportMutilSelectObjCreator 按 min、max 的次序读回）
 */
public class SupportMutilSelectObj implements Parcelable {

	public static final Parcelable.Creator<SupportMutilSelectObj> CREATOR = new SupportMutilSelectObjCreator();

	private int min;
	private int max;

	public void setMin(int min) {
		this.min = min;
	}

	public void setMax(int max) {
		this.max = max;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the content flags are zero.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match what SupportMutilSelectObjCreator reads; swapping these two lines
		// would swap min and max on the receiving side.
		dest.writeInt(min);
		dest.writeInt(max);
	}
}
