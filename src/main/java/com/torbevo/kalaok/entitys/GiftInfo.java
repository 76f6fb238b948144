/*
 * JSON-mappable gift: three picture fields, name and id, an int isFree marker, an English name and
 * a kCoin amount.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class GiftInfo implements Jsonable {
    public String pic;
    public String icon;
    public String bigPic;
    public String name;
    public String gid;
    public int isFree;
    public String engName; //礼物英文名称（用于播放动画时匹配资源）

    public int kCoin;
}
