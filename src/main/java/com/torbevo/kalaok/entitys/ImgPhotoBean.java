package com.torbevo.kalaok.entitys;

import android.graphics.Bitmap;

import com.iflytek.ui.custommv.item.CustomMvPhotoObj;
import com.torbevo.kalaok.adapter.DragMessage;

/**
 * 相册拖动列表中的一张图片。显示顺序：photo 资源id（非0时），本地 bitmap，再是 data.pic
 */
public class ImgPhotoBean extends DragMessage {
	/// 图片资源id，0为无
	public int photo;
	/// 刚上传的本地缩略图
	public Bitmap bitmap;
	/// 服务端的图片信息
	public PhotoInfo data;
	/// 定制MV里的这张照片，其它相册为 null
	public CustomMvPhotoObj mCustomMvPhotoObj;

	public void setPhoto(int photo) {
		this.photo = photo;
	}
}
