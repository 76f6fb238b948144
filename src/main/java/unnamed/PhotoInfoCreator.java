package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbevo.kalaok.entitys.PhotoInfo;

/**
 * Reads a PhotoInfo in the order PhotoInfo.writeToParcel writes it: pid, pic, bigPic, picPath,
 * then status as the string "true" or "false". source is not written and stays null.
 */
public final class PhotoInfoCreator implements Parcelable.Creator<PhotoInfo> {
	@Override
	public final PhotoInfo createFromParcel(Parcel in) {
		PhotoInfo photoInfo = new PhotoInfo();
		photoInfo.pid = in.readInt();
		photoInfo.pic = in.readString();
		photoInfo.bigPic = in.readString();
		photoInfo.picPath = in.readString();
		photoInfo.status = Boolean.parseBoolean(String.valueOf(in.readValue(PhotoInfo.class.getClassLoader())));
		return photoInfo;
	}

	@Override
	public final PhotoInfo[] newArray(int size) {
		return new PhotoInfo[size];
	}
}
