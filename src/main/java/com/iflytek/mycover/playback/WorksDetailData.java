/*
 * Holds the works detail from a JSON response: the KTV name, the visitor list and the work's URL,
 * which the playback screens read for display and sharing.
 */
package com.iflytek.mycover.playback;

import com.iflytek.utils.json.Jsonable;

import java.util.List;

/**
 * 作品数据访问数据类
 */
public class WorksDetailData implements Jsonable {

    /**
     * KTV的名字
     */
    private String ktvName;

    /**
     * 访客信息
     */
    private List<Visitor> visit;

    /**
     * 作品URL
     */
    private String url;

    public String getKtvName() {
        return ktvName;
    }

    public void setKtvName(String ktvName) {
        this.ktvName = ktvName;
    }

    /**
     * Can be null; the callers in the playback screens check for null and for size before they
     * index into it.
     */
    public List<Visitor> getVisit() {
        return visit;
    }

    public void setVisit(List<Visitor> visit) {
        this.visit = visit;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
