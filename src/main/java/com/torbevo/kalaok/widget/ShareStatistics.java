/*
 * Records what was shared: a type fixed at construction and a content id set afterwards.
 */
package com.torbevo.kalaok.widget;

/**
 * 分享的统计：分享了什么（类型和内容编号），随对话框一起交出
 */
public class ShareStatistics {

	public enum EShareType {
		CoverDetail
	}

	public final EShareType type;
	public String contentId;

	public ShareStatistics(EShareType type) {
		this.type = type;
	}
}
