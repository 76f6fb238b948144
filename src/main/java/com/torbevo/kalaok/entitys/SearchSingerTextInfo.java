/*
 * A search-result song item that repeats its parent's sid-based equality.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import com.base.tools.LengthUtils;

/**
 * Its public songType hides the parent field of the same name, so code holding the object as
 * SingerTextInfo reads the parent's value.
 */
public class SearchSingerTextInfo extends SingerTextInfo implements Jsonable {
    /**
     * 歌曲类型1-独唱 2 合唱 默认为 1
     */
    public int songType = 1;

    /**
     * 是否是歌手
     */
    public boolean isSinger = false;

    @Override
    public boolean equals(Object o) {
        boolean ret = false;

        if (o instanceof SingerTextInfo) {
            SingerTextInfo m = (SingerTextInfo) o;
            ret = (LengthUtils.isNotEmpty(m.sid) && sid.equalsIgnoreCase(m.sid));
        } else {
            ret = super.equals(o);
        }

        return ret;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
