/*
 * Requests the photoList service for one uid and turns the reply's list body into UserPhoto cells,
 * one per PhotoInfo, in reply order. buildParams sends roomOpenLogId only when it isn't -1.
 * parseResult maps bigPic to url and pic to thumb.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个用户的照片，或他某次包厢里拍的照片（roomOpenLogId 不是 -1 时）
 */
public final class UserPhotoListApi extends BaseRequestTask<List<UserPhoto>> {
	private int uid;
	private int roomOpenLogId;

	public UserPhotoListApi(int uid, int roomOpenLogId) {
		super("photoList");
		this.uid = uid;
		this.roomOpenLogId = roomOpenLogId;
	}

	@Override
	protected final void buildParams(ApiRequest request) {
		request.putInt("uid", this.uid);
		if (this.roomOpenLogId != -1) {
			request.putInt("roomOpenLogId", this.roomOpenLogId);
		}
	}

	@Override
	protected final List<UserPhoto> parseResult(BaseResultJson json, boolean success, Object extra) {
		List<UserPhoto> photos = new ArrayList<UserPhoto>();
		List<PhotoInfo> infos = json.getListBody(PhotoInfo.class);
		// A missing list body gives an empty list, never null, whatever success says.
		if (infos != null) {
			for (PhotoInfo info : infos) {
				UserPhoto photo = new UserPhoto();
				// pid becomes text, so 42 gives "42".
				photo.pid = String.valueOf(info.pid);
				photo.url = info.bigPic;
				photo.thumb = info.pic;
				photos.add(photo);
			}
		}
		return photos;
	}
}
