/*
 * Bean for one viewer of a work, with a numeric uid, a name and an avatar string; it has only
 * getters and setters and implements Jsonable.
 */
package com.iflytek.mycover.playback;

import com.iflytek.utils.json.Jsonable;

/**
 * 看过作品的人
 */
public class Visitor implements Jsonable {

    private int uid;
    private String username;
    private String avatar;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
