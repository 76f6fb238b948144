/*
 * JSON-mappable offer entry: id and type, logo, title, begin and end times as longs, place name,
 * picture, text, link and a textual action time.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class NearbyDiscountInfo implements Jsonable {
    public int id;
    public int type;
    public String logo;
    public String title;
    public long beginTime;
    public long endTime;
    public String ktvName;
    public String pic;
    public String context;

    public String url;
    public String actionTime;
}
