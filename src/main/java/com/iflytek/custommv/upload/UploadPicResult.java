/*
 * Result of uploading one picture: a picture id string and its URL, with accessors only.
 */
package com.iflytek.custommv.upload;

import com.iflytek.upload.IUploadResult;

/**
 * 上传一张图片的结果：图片号（pic）和地址（url）
 */
public class UploadPicResult implements IUploadResult {

	private String pic;
	private String url;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
