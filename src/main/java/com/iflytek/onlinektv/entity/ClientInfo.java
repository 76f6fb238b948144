package com.iflytek.onlinektv.entity;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.ihoupopstarclient.nodejs.response.User;

/**
 * A user of the room as the node server names it in an event.
 */
public class ClientInfo {
    private User user;

    public ClientInfo(JSONObject client) {
        this.user = new User(client);
    }

    public User getUser() {
        return user;
    }
}
