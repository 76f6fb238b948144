/*
 * Describes one KTV room with its feature flags, theme and chat group, on top of the live-video
 * base bean. The live-video URL data is kept private behind a getter and setter, and haveLiveVideo
 * combines its presence with that bean's own check.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.req.factory.bean.BaseLiveVideoBean;
import com.iflytek.req.factory.bean.LiveVideoUrlBean;

import java.io.Serializable;

public class RoomInfo extends BaseLiveVideoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int ktvid = 0;
    public String ktvCode;
    public String ktvHeaderPic;
    public String roomNo;
    public String pkNo;
    public String roomName;
    public String roomSubject;
    public int roomUserCount;
    public String roomCode;
    public int isSupportMV;
    public int isSupportBigPicKCoin;
    public int isSupportGiftKCoin;
    public String roomThemeImage;
    public String roomThemeName;
    public String roomThemeSubject;
    public int roomThemeID;
    public String ktvName;
    public String systemName;
    public String systemAvatar;
    public int groupId;//聊天群组id
    public String qrcode;

    //直播视频数据信息
    private LiveVideoUrlBean liveVideoUrlBean;

    public LiveVideoUrlBean getLiveVideoUrlBean() {
        return liveVideoUrlBean;
    }

    public void setLiveVideoUrlBean(LiveVideoUrlBean liveVideoUrlBean) {
        this.liveVideoUrlBean = liveVideoUrlBean;
    }

    /**
     * Returns false when no URL bean was set; otherwise the answer comes entirely from
     * LiveVideoUrlBean.haveLiveVideo.
     */
    public boolean haveLiveVideo() {
        return (liveVideoUrlBean != null && liveVideoUrlBean.haveLiveVideo());
    }
}
