/*
 * A song list item carrying song, singer, user and scoring fields. Equality goes by song number,
 * and an item type marks which list kind it belongs to.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;

import com.base.tools.LengthUtils;

public class SingerTextInfo implements Jsonable,Serializable{

	/**
	 * 歌曲名
	 */
	public String songName;
	
	/**
	 * 歌曲编号
	 */
	public String sid;
	
	/**
	 * 歌手
	 */
	public String singer;
	
	/**
	 * 是否可以唱
	 */
	public int canSing = 1;
	
	/**
	 * 是否可测评
	 */
	public int canEvaluating = 0;
	
	/**
	 * 是否收藏
	 * 1：收藏
	 * 0 没有收藏
	 */
	public int isFavorite;
	
	
	public EItemType itemType = EItemType.NORMAL;
	
	/**
	 * 无法唱歌的提示信息
	 */
	public String cannotSingMessage;
	
	/**
	 * 用户名
	 */
	public String userName;
	
	/**
	 * 图像地址（用户头像）
	 */
	public String avatar;
	
	/**
	 * 难度系数
	 */
	public int difficulty;
	
	/**
	 * 分数
	 */
	public int score;
	
	/**
	 * 用户ID
	 */
	public int uid;
	
	/**
	 * 清唱音频ID
	 */
	public String rid;
	
	/**
	 * 排名
	 */
	public int rank;
	
	
	public String type;
	
	public String recoderid;
	
	/**
	 * 歌曲类型1-独唱 2 合唱 默认为 1
	 */
	public int songType=1;
	
	/**
	 * 歌曲图片
	 */
	public String pic;
	
	@Override
	public boolean equals(Object o) {
		boolean ret = false;
		
		if(o instanceof SingerTextInfo) {
			SingerTextInfo m = (SingerTextInfo)o;
			// Equal when the other's sid passes LengthUtils.isNotEmpty and matches this sid
			// ignoring case, e.g. "a12" equals "A12".
			ret = (LengthUtils.isNotEmpty(m.sid) && sid.equalsIgnoreCase(m.sid));
		} else {
			ret = super.equals(o);
		}
		
		return ret;
	}

	@Override
	public int hashCode() {
		// A constant hash keeps equal items hashing alike despite the case-insensitive sid match;
		// all items share one bucket.
		return 0;
	}
	
	
	
	public enum EItemType {
		NORMAL,//普通列表
		SEARCH,//搜索
		SELECT,//已选
	}
}
