/*
 * When a picture message is tapped, builds a one-element PhotoInfo list from the entity's first
 * small image and first full image, and hands it to UserPhotoActivity.a with index 0.
 */
package unnamed;

import android.view.View;

import com.iflytek.chat.entitys.ChattingPicEntity;
import com.torbevo.kalaok.activitys.UserPhotoActivity;
import com.torbevo.kalaok.entitys.PhotoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final class PicClickListener implements View.OnClickListener {
	private PicChatHolder holder;
	private ChattingPicEntity entity;
	
	PicClickListener(PicChatHolder holder, ChattingPicEntity entity){
		this.holder = holder;
		this.entity = entity;
	}
	
    @Override
    public final void onClick(View view) {
        List<PhotoInfo> photoList = new ArrayList<PhotoInfo>();
        PhotoInfo photoInfo = new PhotoInfo();

        // A null or empty list gives an empty string rather than null, for both pic and bigPic.
        if (null != entity.getSmallImages() && entity.getSmallImages().size() > 0) {
            photoInfo.pic = entity.getSmallImages().get(0);
        } else {
            photoInfo.pic = "";
        }

        if (null != entity.getImages() && entity.getImages().size() > 0) {
            photoInfo.bigPic = entity.getImages().get(0);
        } else {
            photoInfo.bigPic = "";
        }
        photoList.add(photoInfo);

        // The cast holds because ArrayList is Serializable.
        UserPhotoActivity.a(holder.context, (Serializable) photoList, 0);
    }
}
