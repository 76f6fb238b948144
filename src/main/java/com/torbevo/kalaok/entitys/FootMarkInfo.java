/*
 * JSON-mappable footmark entry: place name, date as a long, and strings for song, gains, picture
 * and gifts.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class FootMarkInfo implements Jsonable {
	public String ktvName;
	public long date;
	public String song;// 唱的歌
	public String strength;// 增长力量
	public String popularity;// 收获人气
	public String pic;
	public String sendGift;// 赠送礼物
	public String receiveGift;// 收到礼物
}
