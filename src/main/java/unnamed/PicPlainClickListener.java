/*
 * Handles a tap on a picture in the plain row by wrapping the picture in a single PhotoInfo,
 * taking the first small image as pic and the first full image as bigPic, and passing that list
 * with index 0 to UserPhotoActivity.a.
 */
package unnamed;

import android.view.View;

import com.iflytek.chat.entitys.ChattingPicEntity;
import com.torbevo.kalaok.activitys.UserPhotoActivity;
import com.torbevo.kalaok.entitys.PhotoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final class PicPlainClickListener implements View.OnClickListener {
	private PicChatHolderPlain holder;
	private ChattingPicEntity entity;
	
	PicPlainClickListener(PicChatHolderPlain holder, ChattingPicEntity entity){
		this.holder = holder;
		this.entity = entity;
	}
	
    @Override
    public final void onClick(View view) {
        List<PhotoInfo> photoList = new ArrayList<PhotoInfo>();
        PhotoInfo photoInfo = new PhotoInfo();

        // Missing lists and empty lists are treated alike, and both fields fall back to an empty
        // string, never null.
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

        // The cast holds because the list is an ArrayList, which is Serializable.
        UserPhotoActivity.a(holder.context, (Serializable) photoList, 0);
    }
}
