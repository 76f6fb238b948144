/*
 * Parcel creator that rebuilds a multi-select limit object by reading two ints, min then max, so
 * the writer must put them in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.common.entity.SupportMutilSelectObj;

public final class SupportMutilSelectObjCreator implements
		Parcelable.Creator<SupportMutilSelectObj> {
	@Override
	public final SupportMutilSelectObj createFromParcel(Parcel in) {
		SupportMutilSelectObj supportMutilSelectObj = new SupportMutilSelectObj();
		supportMutilSelectObj.setMin(in.readInt());
		supportMutilSelectObj.setMax(in.readInt());
		return supportMutilSelectObj;
	}

	@Override
	public final SupportMutilSelectObj[] newArray(int size) {
		// The new array holds only nulls of the requested size, for the Parcelable machinery to
		// fill.
		return new SupportMutilSelectObj[size];
	}
}
