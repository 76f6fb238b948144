/*
 * Turns a follow request's result into one of three listener calls: an error for result code 107,
 * a success carrying the parsed follow type when the request succeeded, and an empty call
 * otherwise. Only results with code 100 pass shouldNotify, and isPageGone lets the caller drop
 * results once the hosting activity is finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.iflytek.data.kfriend.FollowFriendInfo;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class FollowCallback implements ResultListener {
    private FollowListener listener;
    private int type;
    private Context context;

    /**
     * The fragment argument is not kept. The listener may be null, and then every result is
     * dropped silently.
     */
    public FollowCallback(FollowState fragment, FollowListener l, int value, Context ctx) {
        listener = l;
        type = value;
        context = ctx;
    }

    @Override
    public final boolean isPageGone() {
        // True when the hosting activity is finishing
        return context instanceof Activity ? ((Activity) context).isFinishing() : false;
    }

    @Override
    public final void onResult(BaseResultJson result, boolean success, Object param) {
        // Code 107 is checked before the success flag, so it reports an error even when success is
        // true.
        if (result.code == 107) {
            if (listener != null) {
                listener.onError();
            }
        } else {
            if (success) {
                FollowFriendInfo info = JSON.parseObject(result.body, FollowFriendInfo.class);
                
                if (listener != null) {
                    listener.onSuccess(info.type);
                }
            } else {
                if (listener != null) {
                    listener.onEmpty();
                }
            }
        }
    }

    @Override
    public final boolean shouldNotify(BaseResultJson result, Object param) {
        return result.code == 100;
    }
}
