package unnamed;

import android.os.Parcel;

/**
 * 从 Parcel 造出对象（带 ClassLoader）
 */
public interface CreatorSource<T> {

	T createFromParcel(Parcel in, ClassLoader loader);

	T[] newArray(int size);
}
