/*
 * Sends API actions to the one server address in Const.SERVER_URL in two ways: queued with a
 * listener, or run at once on the calling thread. The queued path adds a QueuedRequest to the
 * shared RequestQueue. If the queue grows past its limit, the oldest entry is evicted; otherwise a
 * QueueWorker is started on the queue's executor. The blocking path goes through doRequest, which
 * parses the reply into a BaseResultJson. Song ordering chains calls: onSong, then up to three
 * one-second-spaced polls of checkRequestSong, with the outcome kept in the shared lastResult that
 * ToastRunnable later reads on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.base.parser.net.RequestCacheUtils;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.FaceDetailInfo;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.utils.Const;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient
{
    /**
     * Bound to the main looper, so posted toasts run on the UI thread no matter which thread made
     * the request.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Outcome of the latest song order or song change. onSongRequest and changeSong write it
     * before calling showToast, and ToastRunnable reads it when the post runs.
     */
    static BaseResultJson lastResult = null;

    public static void sendRequest(ApiRequest apiAction, ResultListener resultListener)
    {
        sendRequestWithData(apiAction, null, resultListener);
    }

    public static void sendRequestWithData(ApiRequest apiAction, Object objData, ResultListener resultListener)
    {
        enqueueRequest(apiAction, RequestCacheUtils.RequestType.NORMAL, objData, resultListener);
    }

    /**
     * The new request is added first and the size checked afterwards. With maxRequests 10, an
     * eleventh add makes the size 11 and evicts index 0, the oldest, so the new one is kept. Only
     * ExceptionInInitializerError is caught here; any other throwable reaches the caller.
     * requestType goes only to the QueueWorker, and object goes only to the QueuedRequest.
     */
    public static void enqueueRequest(ApiRequest apiAction, RequestCacheUtils.RequestType requestType, Object object, ResultListener resultListener)
    {
        try
        {
            RequestQueue requestQueue = RequestQueue.getInstance();
            KtvApplication application = KtvApplication.getInstance();
            String url = Const.SERVER_URL;
            JsonResponseHandler adapter = new JsonResponseHandler(resultListener);
            requestQueue.requests.add(new QueuedRequest(application, adapter, url, null, apiAction, object, true));
            boolean accepted;
            // When an eviction happens on this add, no worker is started for it.
            if (requestQueue.requests.size() > requestQueue.maxRequests)
            {
                // queue is full: drop the oldest request and report it as failed
                FileLogger.log("\u8bf7\u6c42\u961f\u5217\u8d85\u8fc7\u9650\u5236\uff1a" + requestQueue.requests.size());
                QueuedRequest dropped = requestQueue.requests.remove(0);
                ResponseData responseData = new ResponseData<>();
                responseData.status = 2;
                // The evicted request hears of its failure through its own callback, on this
                // thread, with only status set and no body.
                dropped.callback.onResponse(dropped.request, responseData);
                accepted = false;
            } else
            {
                accepted = true;
            }
            if (accepted)
            {
                requestQueue.executor.execute(new QueueWorker(requestQueue, requestType));
            }
        } catch (ExceptionInInitializerError e)
        {
            e.printStackTrace();
        }
    }

    public static BaseResultJson requestSync(ApiRequest apiAction)
    {
        return doRequest(Const.SERVER_URL, apiAction);
    }

    /**
     * Runs the request on the calling thread through RequestQueue.execute, with no context or
     * callback. A missing or unsuccessful response, or a body fastjson cannot parse, gives an
     * empty BaseResultJson instead of an exception. A parsed code of 102 also calls
     * ToastUtil.handleTokenExpired before returning.
     */
    private static BaseResultJson doRequest(String url, ApiRequest apiAction)
    {
        ResponseData<String> responseData = RequestQueue.getInstance().execute(new QueuedRequest(null, null, url, null, apiAction, null, true));

        BaseResultJson baseResultJson;

        if (responseData != null && responseData.isSuccess())
        {
            FileLogger.log("返回包：" + (String) responseData.body);
            try
            {
                baseResultJson = JSON.parseObject((String) responseData.body, BaseResultJson.class);
            } catch (Exception e)
            {
                return new BaseResultJson();
            }

            if (baseResultJson != null && baseResultJson.code == 102)
            {
                ToastUtil.handleTokenExpired(KtvApplication.getInstance());
            }
        } else
        {
            baseResultJson = new BaseResultJson();
        }

        return baseResultJson;
    }

    /**
     * Asks about the rid returned by onSong and, as a side effect, copies the body's recoderid
     * field into UserSession.recorderId. If the body is not JSON or lacks that field, the
     * exception is printed and recorderId keeps its earlier value, which changeSong may then send.
     */
    private static BaseResultJson checkRequestSong(String rid, String ktvCode, String roomCode)
    {
        ApiRequest apiAction = new ApiRequest("checkRequestSong");
        apiAction.putString("rid", rid);
        apiAction.putString("ktvCode", ktvCode);
        apiAction.putString("roomCode", roomCode);

        BaseResultJson baseResultJson = doRequest(Const.SERVER_URL, apiAction);

        try
        {
            UserSession.recorderId = new JSONObject(baseResultJson.body).getString("recoderid");
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return baseResultJson;
    }

    /**
     * Only a result code of 100 starts polling: the rid is checked up to three times, each after a
     * one-second sleep, so the call can block the caller for about three seconds. Codes 108, 109
     * and 112 call handleRoomError. The value stored and returned is the last poll's result if any
     * poll ran, else the onSong result, else an empty one. It is therefore never null; after three
     * failed polls it is the third poll's response.
     */
    private static BaseResultJson onSongRequest(String sid, int mvid, String ktvCode, String roomCode, SongCategorySource songCategorySource)
    {
        ApiRequest apiAction = new ApiRequest("onSong");
        apiAction.putString("sid", sid);
        apiAction.putString("ktvCode", ktvCode);
        apiAction.putString("roomCode", roomCode);
        apiAction.putInt("mvid", mvid);

        if (songCategorySource != null)
        {
            apiAction.putString("source", songCategorySource.getReqSongCategory());
        }

        BaseResultJson result = doRequest(Const.SERVER_URL, apiAction);
        BaseResultJson checkResult = null;

        if (result != null)
        {
            if (result.code == 100)
            {
                // If the body lacks rid, polling still runs with this empty id.
                String rid = "";

                try
                {
                    rid = (new JSONObject(result.body)).getString("rid");
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

                for (int attempt = 0; attempt < 3; ++attempt)
                {
                    SystemClock.sleep(1000L);
                    checkResult = checkRequestSong(rid, ktvCode, roomCode);
                    if (checkResult != null && checkResult.code == 100)
                    {
                        break;
                    }
                }
            } else if (result.code == 108 || result.code == 109 || result.code == 112)
            {
                KtvApplication.getInstance().handleRoomError();
            }
        }

        if (checkResult != null)
        {
            lastResult = checkResult;
        } else if (result != null)
        {
            lastResult = result;
        } else
        {
            lastResult = new BaseResultJson();
        }

        return lastResult;
    }

    /**
     * Unlike requestOnSong, this passes the caller's mvid. The success toast is posted whatever
     * the outcome; ToastRunnable shows lastResult's message when it has one.
     */
    public static BaseResultJson requestOnSongByMv(String sid, int mvid, String ktvCode, String roomCode, SongCategorySource songCategorySource)
    {
        BaseResultJson baseResultJson = onSongRequest(sid, mvid, ktvCode, roomCode, songCategorySource);
        showToast(R.string.request_song_success);
        return baseResultJson;
    }

    /**
     * The message is read from lastResult when the runnable runs, not when it is posted.
     */
    private static void showToast(int resId)
    {
        mainHandler.post(new ToastRunnable(resId));
    }

    /**
     * Same as requestOnSongByMv with mvid 0.
     */
    public static BaseResultJson requestOnSong(String sid, String ktvCode, String roomCode, SongCategorySource songCategorySource)
    {
        BaseResultJson baseResultJson = onSongRequest(sid, 0, ktvCode, roomCode, songCategorySource);
        showToast(R.string.request_song_success);
        return baseResultJson;
    }

    /**
     * Sends playControl type 12 for the given record id. Codes 108, 109 and 112 call
     * handleRoomError, and a null result is replaced by an empty one, so callers always get an
     * object.
     */
    public static BaseResultJson sendPlayControlByRecord(String recoderid, String ktvCode, String roomCode)
    {
        ApiRequest apiAction = new ApiRequest("playControl");
        apiAction.putString("recoderid", recoderid);
        apiAction.putString("ktvCode", ktvCode);
        apiAction.putString("roomCode", roomCode);
        apiAction.putInt("type", 12);

        BaseResultJson baseResultJson = doRequest(Const.SERVER_URL, apiAction);

        if (baseResultJson != null)
        {
            if (baseResultJson.code == 108 || baseResultJson.code == 109 || baseResultJson.code == 112)
            {
                KtvApplication.getInstance().handleRoomError();
            }
        } else
        {
            baseResultJson = new BaseResultJson();
        }

        return baseResultJson;
    }

    /**
     * Sends playControl type 11 for the room in UserSession.roomInfo, with no record id. roomInfo
     * must be set before calling. Room-error handling and the null fallback match
     * sendPlayControlByRecord.
     */
    public static BaseResultJson sendPlayControlForCurrent()
    {
        ApiRequest apiAction = new ApiRequest("playControl");
        apiAction.putString("ktvCode", UserSession.roomInfo.ktvCode);
        apiAction.putString("roomCode", UserSession.roomInfo.roomCode);
        apiAction.putInt("type", 11);

        BaseResultJson baseResultJson = doRequest(Const.SERVER_URL, apiAction);

        if (baseResultJson != null)
        {
            if (baseResultJson.code == 108 || baseResultJson.code == 109 || baseResultJson.code == 112)
            {
                KtvApplication.getInstance().handleRoomError();
            }
        } else
        {
            baseResultJson = new BaseResultJson();
        }

        return baseResultJson;
    }

    /**
     * With mode 1 the song is ordered first. On code 100 the record id is UserSession.recorderId,
     * as updated by the polling step; on any other code, sid itself is used. Any other mode treats
     * sid as the record id directly. lastResult ends as the type 10 playControl result, or an
     * empty one, replacing the order result, and the change toast is posted regardless.
     */
    public static BaseResultJson changeSong(String sid, String ktvCode, String roomCode, int mode, SongCategorySource songCategorySource)
    {
        String recoderid;
        if (1 == mode)
        {
            BaseResultJson songResult = onSongRequest(sid, 0, ktvCode, roomCode, songCategorySource);
            if (songResult.code != 100)
            {
                lastResult = songResult;
                recoderid = sid;
            } else
            {
                recoderid = UserSession.recorderId;
            }
        } else
        {
            recoderid = sid;
        }

        ApiRequest apiAction = new ApiRequest("playControl");
        apiAction.putString("recoderid", recoderid);
        apiAction.putString("ktvCode", ktvCode);
        apiAction.putString("roomCode", roomCode);
        apiAction.putInt("type", 10);
        BaseResultJson result = doRequest(Const.SERVER_URL, apiAction);

        if (result != null)
        {
            if (result.code == 108 || result.code == 109 || result.code == 112)
            {
                KtvApplication.getInstance().handleRoomError();
            }

            lastResult = result;
        } else
        {
            lastResult = new BaseResultJson();
        }

        showToast(R.string.change_song_success);
        return lastResult;
    }

    /**
     * True only when the server answers with code 100.
     */
    public static boolean updateUserGis(double longitude, double latitude)
    {
        ApiRequest apiAction = new ApiRequest("updateUserGis");
        apiAction.putDouble("longitude", longitude);
        apiAction.putDouble("latitude", latitude);

        BaseResultJson baseResultJson = doRequest(Const.SERVER_URL, apiAction);
        return baseResultJson != null && baseResultJson.code == 100;
    }

    /**
     * Returns null unless the code is 100 and the body parses into UserInfo; parse failures are
     * printed, not thrown.
     */
    public static UserInfo fetchUserDetail(int uid, double longitude, double latitude)
    {
        ApiRequest apiAction = new ApiRequest("userDetail");
        apiAction.putInt("uid", uid);
        apiAction.putDouble("longitude", longitude);
        apiAction.putDouble("latitude", latitude);

        UserInfo userInfo = null;
        BaseResultJson baseResultJson = doRequest(Const.SERVER_URL, apiAction);

        if (baseResultJson != null && baseResultJson.code == 100)
        {
            try
            {
                userInfo = JSON.parseObject(baseResultJson.body, UserInfo.class);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return userInfo;
    }

    /**
     * The callback receives no result; the fetched details end up in UserSession.currentUser.
     */
    public static void fetchUserDetailAsync(DoneCallback callback)
    {
        (new BackgroundTask()).executeWithResult(new UserDetailTask(callback));
    }

    /**
     * True only on code 100.
     */
    public static boolean deletePhoto(String pid)
    {
        ApiRequest apiAction = new ApiRequest("photoDel");
        apiAction.putString("pid", pid);
        BaseResultJson baseResultJson = doRequest(Const.SERVER_URL, apiAction);
        return baseResultJson != null && baseResultJson.code == 100;
    }

    /**
     * Returns null unless the code is 100; on success the body is read as a list of FaceDetailInfo
     * through getListBody.
     */
    public static List<FaceDetailInfo> fetchExpressionItems(int eid)
    {
        ApiRequest apiAction = new ApiRequest("expressionItem");
        apiAction.putInt("eid", eid);
        BaseResultJson baseResultJson = doRequest(Const.SERVER_URL, apiAction);
        return baseResultJson != null && baseResultJson.code == 100 ? baseResultJson.getListBody(FaceDetailInfo.class) : null;
    }

    // 调用方用的名字

    public static Handler handler = mainHandler;

    public static void send(ApiRequest apiAction, ResultListener resultListener)
    {
        sendRequest(apiAction, resultListener);
    }

    public static void send(ApiRequest apiAction, Object objData, ResultListener resultListener)
    {
        sendRequestWithData(apiAction, objData, resultListener);
    }

    public static void send(ApiRequest apiAction, RequestCacheUtils.RequestType requestType, Object objData, ResultListener resultListener)
    {
        enqueueRequest(apiAction, requestType, objData, resultListener);
    }

    public static void execute(ApiRequest apiAction, ResultListener resultListener)
    {
        sendRequest(apiAction, resultListener);
    }

    public static void request(ApiRequest apiAction, ResultListener resultListener)
    {
        sendRequest(apiAction, resultListener);
    }

    /**
     * Overloads with no listener block and return the parsed result; those with a listener queue
     * the request and return at once.
     */
    public static BaseResultJson execute(ApiRequest apiAction)
    {
        return requestSync(apiAction);
    }

    public static BaseResultJson request(ApiRequest apiAction)
    {
        return requestSync(apiAction);
    }

    // 点歌、一键唱各处用的名字

    public static BaseResultJson orderSong(String sid, String ktvCode, String roomCode, SongCategorySource songCategorySource)
    {
        return requestOnSong(sid, ktvCode, roomCode, songCategorySource);
    }

    /**
     * Keeps changeSong's mode rule: 1 orders the song first, any other value sends sid as the
     * record id.
     */
    public static BaseResultJson quickSing(String sid, String ktvCode, String roomCode, int mode, SongCategorySource songCategorySource)
    {
        return changeSong(sid, ktvCode, roomCode, mode, songCategorySource);
    }

    public static BaseResultJson post(ApiRequest apiAction)
    {
        return requestSync(apiAction);
    }

    public static void postAsync(ApiRequest apiAction, ResultListener resultListener)
    {
        sendRequest(apiAction, resultListener);
    }
}
