/*
 * One singing history entry, with a helper that renders its time for display.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SingHistoryListInfo implements Jsonable {

    public int sex;// 1：男 2：女 3：保密
    public int rank;
    public int ktvId;// KTV id
    public int uid;
    public int strength;
    public long time;// 1970年到该日期的秒数
    public String score;
    public int popularity;
    public String username;
    public String avatar;
    public String merchant;
    public String range;
    public long birthday;
    public String sign;

    /**
     * 格式化时间
     */
    public String formatTime() {
        // time holds seconds, so it is scaled by 1000 to the milliseconds Date expects, e.g. 90
        // becomes 90000; output follows the default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
        return df.format(new Date(time * 1000));
    }
}
