/*
 * Lets code that needs a Parcelable.Creator use a CreatorSource: both calls delegate to it, and
 * createFromParcel passes no class loader, so the source must work without one.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 把 CreatorSource 包成 Parcelable.Creator，ClassLoader 为空
 */
public class ParcelCreator<T> implements Parcelable.Creator<T> {

	final CreatorSource<T> source;

	public ParcelCreator(CreatorSource<T> source) {
		this.source = source;
	}

	@Override
	public T createFromParcel(Parcel in) {
		return source.createFromParcel(in, null);
	}

	@Override
	public T[] newArray(int size) {
		return source.newArray(size);
	}
}
