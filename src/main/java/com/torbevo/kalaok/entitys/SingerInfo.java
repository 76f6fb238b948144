/*
 * A JSON-mapped singer record: number, name, picture and first letter, all plain public text
 * fields.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class SingerInfo implements Jsonable {
    /**
     * 歌手编号
     */
    public String singerNo;

    /**
     * 歌手名
     */
    public String singerName;

    /**
     * 歌手图片
     */
    public String pic;

    /**
     * 首字母
     */
    public String letter;
}
