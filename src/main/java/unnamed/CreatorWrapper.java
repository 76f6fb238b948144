/*
 * Adapts a CreatorSource into a Parcelable.ClassLoaderCreator. The loader-taking createFromParcel
 * passes the given ClassLoader straight to the source, and the rest is inherited from
 * ParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 把 CreatorSource 包成带 ClassLoader 的 Parcelable.ClassLoaderCreator
 */
public class CreatorWrapper<T> extends ParcelCreator<T> implements Parcelable.ClassLoaderCreator<T> {

	public CreatorWrapper(CreatorSource<T> source) {
		super(source);
	}

	@Override
	public T createFromParcel(Parcel in, ClassLoader loader) {
		return source.createFromParcel(in, loader);
	}
}
