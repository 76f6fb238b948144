/*
 * Adds a list of video stream URLs to the privacy flag inherited from BaseLiveVideoBean.
 */
package com.iflytek.req.factory.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 加入聊天室消息，返回视频流地址
 * 
 **/
public class LiveVideoUrlBean extends BaseLiveVideoBean implements
		Serializable {

	private List<String> videoStreamUrls;

	public List<String> getVideoStreamUrls() {
		return videoStreamUrls;
	}

	public void setVideoStreamUrls(List<String> videoStreamUrls) {
		this.videoStreamUrls = videoStreamUrls;
	}

	/**
	 * False both when the list is null and when it is empty.
	 */
	public boolean haveLiveVideo() {
		return (videoStreamUrls != null && videoStreamUrls.size() > 0);
	}
}
