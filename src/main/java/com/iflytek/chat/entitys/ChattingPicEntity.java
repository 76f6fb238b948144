package com.iflytek.chat.entitys;

import com.iflytek.utils.json.Jsonable;

import java.util.List;

/**
 * 图片消息的 extra：原图、小图和文件地址，isBigPic 不为 0 时下载前先问一下
 */
public class ChattingPicEntity implements Jsonable {
	private List<String> images;
	private List<String> smallImages;
	private List<String> files;
	private int isBigPic;

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public List<String> getSmallImages() {
		return smallImages;
	}

	public void setSmallImages(List<String> smallImages) {
		this.smallImages = smallImages;
	}

	public List<String> getFiles() {
		return files;
	}

	public void setFiles(List<String> files) {
		this.files = files;
	}

	public int getIsBigPic() {
		return isBigPic;
	}

	public void setIsBigPic(int isBigPic) {
		this.isBigPic = isBigPic;
	}
}
