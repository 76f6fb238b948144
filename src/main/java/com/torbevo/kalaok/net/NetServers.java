package com.torbevo.kalaok.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.lang.TaskRunnable;
import com.base.lang.ThreadManager;
import com.base.parser.net.DataLoader;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.utils.Const;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts service requests to Const.SERVER_URL and parses the reply into BaseResultJson.
 */
public class NetServers {

    public interface ServersDataListener {

        /**
         * Worker thread, before the request; returning true drops the request.
         */
        public boolean prepareRunNet(String url, Object bindData);

        /**
         * Worker thread; the return value is handed to resultUI.
         */
        public boolean result(BaseResultJson res, Object bindData);

        /**
         * UI thread.
         */
        public void resultUI(BaseResultJson res, boolean result, Object bindData);
    }

    private static ThreadManager threadServer = ThreadManager.newThreadPool(2, 6);

    public static void loadURL(Context context, ServiceValuePair pair, ServersDataListener l) {
        loadURL(context, pair, null, l);
    }

    public static void loadURL(Context context, final ServiceValuePair pair, final Object bindData,
            final ServersDataListener l) {
        threadServer.submit(new TaskRunnable<BaseResultJson, Void>() {

            private boolean ok;

            @Override
            public BaseResultJson run() {
                if (l.prepareRunNet(Const.SERVER_URL, bindData)) {
                    return null;
                }
                BaseResultJson res = load(pair);
                try {
                    ok = l.result(res, bindData);
                } catch (RuntimeException e) {
                    // A throwing listener must not end the pool thread
                    e.printStackTrace();
                }
                return res;
            }

            @Override
            protected void result(BaseResultJson res) {
                if (res != null) {
                    l.resultUI(res, ok, bindData);
                }
            }
        });
    }

    public static void loadUrl(List<NameValuePair> params, DataLoader.DataCallback callback) {
        DataLoader.getInstance().loadAsync(Const.SERVER_URL, withCaller(params), callback);
    }

    /**
     * Orders a song, on the caller's thread.
     */
    public static boolean requestSong(String sid, String ktvCode, String roomCode) {
        ServiceValuePair pair = new ServiceValuePair("onSong");
        pair.put("sid", sid);
        pair.put("ktvCode", ktvCode);
        pair.put("roomCode", roomCode);
        return load(pair).code == 100;
    }

    /**
     * Follows or unfollows, on the caller's thread.
     */
    public static boolean followFriend(int from, int to, boolean follow) {
        ServiceValuePair pair = new ServiceValuePair("follow");
        pair.put("from", from);
        pair.put("to", to);
        pair.put("op", follow ? "YES" : "NO");
        return load(pair).code == 100;
    }

    /**
     * Whether from follows to: the type of to's profile is BOTH or FOLLOW.
     */
    public static boolean checkFollowFriend(int from, int to) {
        ServiceValuePair pair = new ServiceValuePair("userDetail");
        pair.put("uid", to);
        pair.put("from", from);
        BaseResultJson res = load(pair);
        if (res.code != 100) {
            return false;
        }
        String type = res.getMapBody().get("type");
        return "BOTH".equals(type) || "FOLLOW".equals(type);
    }

    public static boolean delPhoto(String pid) {
        ServiceValuePair pair = new ServiceValuePair("photoDel");
        pair.put("pid", pid);
        return load(pair).code == 100;
    }

    /**
     * Sends the photo ids in their new order, comma separated.
     */
    public static boolean photoOrder(List<?> photos) {
        StringBuilder pids = new StringBuilder();
        for (Object photo : photos) {
            // The caller's list ends with the add tile, which holds no photo
            if (photo == null) {
                continue;
            }
            if (pids.length() > 0) {
                pids.append(',');
            }
            // The entries are PhotoInfo beans; pid is read from their JSON form
            pids.append(((JSONObject) JSON.toJSON(photo)).getString("pid"));
        }
        ServiceValuePair pair = new ServiceValuePair("photoOrder");
        pair.put("pids", pids);
        return load(pair).code == 100;
    }

    /**
     * Posts the form and never returns null: a failed request gives the HTTP code or
     * DataLoader.QEQUEST_EXCEPTION.
     */
    private static BaseResultJson load(ServiceValuePair pair) {
        BaseResultJson res = null;
        int code = DataLoader.QEQUEST_EXCEPTION;
        try {
            DataLoader.ResponseCode<String> msg = DataLoader.parserJsonHeadPost(Const.SERVER_URL,
                    withCaller(pair.getPair()));
            code = msg.getResCode();
            if (msg.haveData()) {
                // A reply that does not parse counts as an exception
                code = DataLoader.QEQUEST_EXCEPTION;
                res = JSON.parseObject(msg.getResData(), BaseResultJson.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (res == null) {
            res = new BaseResultJson();
            res.code = code;
        }
        return res;
    }

    /**
     * Every request says who sends it: the session's uid (unless the request names a uid itself)
     * and utoken, from BaseData.postHeader.
     */
    private static List<NameValuePair> withCaller(List<NameValuePair> params) {
        boolean named = false;
        for (NameValuePair p : params) {
            named |= "uid".equals(p.getName());
        }
        if (!named) {
            params.add(new BasicNameValuePair("uid", BaseData.postHeader.uid));
        }
        params.add(new BasicNameValuePair("utoken", BaseData.postHeader.utoken));
        return params;
    }
}
