/*
 * Drives room actions against the server and moves between screens by the reply codes. Entering a
 * room takes two chained requests. First comes bindKtvRoom with op YES; on code 100 its ktvCode
 * and roomCode feed a nowSong request, whose reply fills BaseData.nowSingerInfo before the
 * enter-room message is sent. Other methods rely on the state this leaves: getRoomUsersList needs
 * BaseData.roomInfo, and bindRoom and unBindRoom send the qrcode saved by saveLastComeIntoNumber.
 * Failures open ComeIntoRoomFailActivity with a numeric type, and
 * comeIntoTwoDimensionalCodeForClearRoom drops both the saved and the in-memory room state.
 */
package com.torbevo.kalaok.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.activitys.ComeIntoRoomFailActivity;
import com.torbevo.kalaok.activitys.InviteUserActivity;
import com.torbevo.kalaok.activitys.MainActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;
import com.torbevo.kalaok.activitys.UserInfoActivity;
import com.torbevo.kalaok.data.RoomDataManager;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.RoomInfo;
import com.torbevo.kalaok.items.NowSingerInfo;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.widget.LoadingView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import unnamed.UserSession;

/**
 * 关于房间的逻辑控制,是在UI想操作时与后台打交道的类。
 */
public class RoomController {

    /**
     * 进入房间的控制逻辑
     * 
     * @param qrcode 进入房间的二维码
     * @param activity 上下文，用于控制UI跳转
     */
    public static void comeIntoRoom(final String qrcode, final Activity activity, final int type,
            final boolean isNeedFinish, final boolean isNeedComeIntoFail, final boolean isNeedStartTwoCode) {
        // The loading view stays up across both requests. It is dismissed on every path of the
        // callbacks that ends the flow, unless the activity is already finishing.
        final LoadingView loadingView = new LoadingView(activity);
        loadingView.setMessage(activity.getString(R.string.get_room_info));
        loadingView.show();
        // The qrcode is saved as the room number before the request is sent, so it is kept even
        // when binding fails; only a code 100 reply also records it as the last entered room.
        final ServiceValuePair pair = new ServiceValuePair("bindKtvRoom");
        pair.put("qrcode", qrcode);
        // 保存本次进入包房的二维码
        RoomDataManager.saveRoomNumber(activity, qrcode);
        pair.put("op", "YES");
        NetServers.loadURL(activity.getApplicationContext(), pair, new NetServers.ServersDataListener() {

            @Override
            public boolean result(BaseResultJson res, Object bindData) {

                return false;
            }

            @Override
            public void resultUI(BaseResultJson res, boolean isSuc, Object bindData) {

                // Only code 100 goes on to fetch the current song; 105 and every other code end
                // the flow in this callback.
                if (res.code == 100) {
                    // 保存最后一次进入用户包房的二维码
                    RoomDataManager.saveLastComeIntoNumber(activity, qrcode);

                    // 获取ktvCode和roomCode
                    String ktvCode = (String) res.getMapBody().get("ktvCode");
                    String roomCode = (String) res.getMapBody().get("roomCode");
                    // A new RoomInfo replaces any earlier one, so later calls such as
                    // getRoomUsersList use these codes. UserSession gets a separate RoomInfo
                    // parsed from the whole reply body.
                    BaseData.roomInfo = new RoomInfo();
                    BaseData.roomInfo.ktvCode = ktvCode;
                    BaseData.roomInfo.roomCode = roomCode;
                    BaseData.roomInfo.qrcode = qrcode;
                    // 另一版本的页面读 UserSession 的房间
                    UserSession.setRoom(JSON.parseObject(res.body, RoomInfo.class));

                    // 得到"点歌 "数据
                    ServiceValuePair pair1 = new ServiceValuePair("nowSong");
                    pair1.put("ktvCode", ktvCode);
                    pair1.put("roomCode", roomCode);

                    NetServers.loadURL(activity.getApplicationContext(), pair1, new NetServers.ServersDataListener() {

                        @Override
                        public boolean result(BaseResultJson res, Object bindData) {

                            // The body is parsed in result, so resultUI only has to switch
                            // screens. A missing key or a non-numeric total throws into the catch.
                            // nowSingerInfo then keeps only the fields set before the failing
                            // line, and the screen flow still goes by the reply code.
                            if (res.code == 100) {
                                // 解析得到点歌的json串
                                String jsonStr = res.body.toString();
                                try {
                                    JSONObject jsonObj = new JSONObject(jsonStr);
                                    BaseData.nowSingerInfo = new NowSingerInfo();
                                    BaseData.nowSingerInfo.total = Integer.parseInt(jsonObj.getString("total"));
                                    BaseData.nowSingerInfo.rank = jsonObj.getString("rank");
                                    BaseData.nowSingerInfo.userName = jsonObj.getString("username");
                                    BaseData.nowSingerInfo.singer = jsonObj.getString("singer");
                                    BaseData.nowSingerInfo.songName = jsonObj.getString("songName");
                                    BaseData.nowSingerInfo.uid = jsonObj.getInt("uid");
                                    BaseData.nowSingerInfo.time = jsonObj.getString("time");
                                    BaseData.nowSingerInfo.avatar = jsonObj.getString("avatar");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return false;
                        }

                        @Override
                        public void resultUI(BaseResultJson res, boolean isSuc, Object bindData) {

                            if (!activity.isFinishing()) {
                                loadingView.dismiss();
                            }
                            // Codes other than 100, 106 and 107 only dismiss the loading view and
                            // leave the user on the current screen.
                            if (res.code == 100) {
                                // The enter message is sent only while the activity is alive; with
                                // isNeedFinish the activity is then closed.
                                if (!activity.isFinishing()) {
                                    // 发送自己进入包房的动作
                                    MainActivity.sendEnterPackage(activity);

                                    if (isNeedFinish) {
                                        activity.finish();
                                    }
                                }
                            } else if (res.code == 106) {
                                // On 106 and 107, nowSingerInfo is reset to an empty object before
                                // the fail screen opens; 106 maps to fail type 3 and 107 to type
                                // 2.
                                BaseData.nowSingerInfo = new NowSingerInfo();
                                comeIntoFail(activity, 3, isNeedStartTwoCode);
                                if (isNeedFinish) {
                                    activity.finish();
                                }
                            } else if (res.code == 107) {
                                BaseData.nowSingerInfo = new NowSingerInfo();
                                comeIntoFail(activity, 2, isNeedStartTwoCode);
                                if (isNeedFinish) {
                                    activity.finish();
                                }
                            }
                        }

                        @Override
                        public boolean prepareRunNet(String url, Object bindData) {

                            return false;
                        }
                    });

                } else if (res.code == 105) {
                    if (!activity.isFinishing()) {
                        loadingView.dismiss();
                    }
                    // Code 105 either shows the fail screen with type 2 or, when the caller turns
                    // that off, opens TwoDimensionalCodeActivity; either way the activity finishes
                    // if isNeedFinish is set.
                    if (isNeedComeIntoFail) {
                        BaseData.nowSingerInfo = new NowSingerInfo();
                        comeIntoFail(activity, 2, isNeedStartTwoCode);
                    } else {
                        activity.startActivity(new Intent(activity, TwoDimensionalCodeActivity.class));
                    }
                    if (isNeedFinish) {
                        activity.finish();
                    }

                } else {
                    if (!activity.isFinishing()) {
                        loadingView.dismiss();
                    }
                    // Any other bind reply passes the caller's own type to the fail screen and,
                    // unlike 105, leaves the activity open whatever isNeedFinish says.
                    comeIntoFail(activity, type, isNeedStartTwoCode);
                }
            }

            @Override
            public boolean prepareRunNet(String url, Object bindData) {

                return false;
            }
        });
    }

    /**
     * 让用户绑定当前房间
     * 
     * @param activity
     */
    public static void bindRoom(final Activity activity) {
        final LoadingView loadingView = new LoadingView(activity);
        loadingView.setMessage(activity.getString(R.string.get_room_info));
        loadingView.show();
        final ServiceValuePair pair = new ServiceValuePair("bindKtvRoom");
        // Rebinds with the qrcode saved by the last code 100 entry, not with BaseData.roomInfo.
        // The reply only produces a toast and changes no stored state.
        pair.put("qrcode", RoomDataManager.getLastComeIntoNumber(activity));
        pair.put("op", "YES");
        NetServers.loadURL(activity.getApplicationContext(), pair, new NetServers.ServersDataListener() {

            @Override
            public boolean result(BaseResultJson res, Object bindData) {

                return false;
            }

            @Override
            public void resultUI(BaseResultJson res, boolean isSuc, Object bindData) {

                // Checks isShowing before dismissing, which the other callbacks do not.
                if (!activity.isFinishing()) {
                    if (loadingView.isShowing()) {
                        loadingView.dismiss();
                    }
                }
                if (res.code == 100) {
                    Toast.makeText(activity.getApplicationContext(), "绑定包房成功",
                            Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(activity.getApplicationContext(), "绑定包房失败",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public boolean prepareRunNet(String url, Object bindData) {

                return false;
            }
        });
    }

    /**
     * 解绑包房的操作
     * 
     * @param activity
     */
    public static void unBindRoom(final Activity activity, final boolean isClearLastComeIntoNumber) {
        unBindRoom(activity, null, isClearLastComeIntoNumber);
    }

    /**
     * 解绑包房的操作
     * 
     * @param activity
     */
    public static void unBindRoom(final Activity activity, final UnBindRoomListener l,
            final boolean isClearLastComeIntoNumber) {
        // Travelers send nothing, so for them the loading view never shows and the listener is
        // never called.
        if (!BaseData.isTraveler()) {
            final LoadingView loadingView = new LoadingView(activity);
            loadingView.setMessage("退出包房");
            loadingView.show();
            final ServiceValuePair pair = new ServiceValuePair("bindKtvRoom");
            // op NO with the last entered qrcode releases the binding made by comeIntoRoom or
            // bindRoom.
            pair.put("qrcode", RoomDataManager.getLastComeIntoNumber(activity));
            pair.put("op", "NO");
            NetServers.loadURL(activity.getApplicationContext(), pair, new NetServers.ServersDataListener() {

                @Override
                public boolean result(BaseResultJson res, Object bindData) {

                    return false;
                }

                @Override
                public void resultUI(BaseResultJson res, boolean isSuc, Object bindData) {

                    // Like the other callbacks, this dismiss checks isFinishing.
                    if (!activity.isFinishing()) {
                        loadingView.dismiss();
                    }
                    if (res.code == 100) {
                        // 发送离开包房的消息
                        MainActivity.sendUnPackage(activity);

                        // Local room state is cleared only after the server confirms. On any other
                        // code it stays, and the listener receives false.
                        BaseData.clearRoom();
                        // Passing false keeps the saved qrcode, so a later bindRoom can send it
                        // again.
                        if (isClearLastComeIntoNumber) {
                            RoomDataManager.clearLastComeIntoNumber(activity);
                        }
                        if (l != null) {
                            l.unbindRoom(true);
                        }
                    } else {
                        if (l != null) {
                            l.unbindRoom(false);
                        }
                    }
                }

                @Override
                public boolean prepareRunNet(String url, Object bindData) {

                    return false;
                }

            });

        }

    }

    /**
     * 进入房间失败界面
     * 
     * @param activity 当前的Activity
     * @param type 失败类型，4为没有k友
     */
    public static void comeIntoFail(Activity activity, int type, boolean isNeedStartTwoCode) {
        // The types used in this class are 2 and 3 from server replies, 4 for no K friend, and
        // whatever type was passed to comeIntoRoom. The fail screen reads them under these two
        // keys.
        Intent intent = new Intent(activity, ComeIntoRoomFailActivity.class);
        intent.putExtra("come_into_room_fail_type", type);
        intent.putExtra("is_need_start_two_code", isNeedStartTwoCode);
        activity.startActivity(intent);
    }

    /**
     * 没有k友进入房间
     * 
     * @param activity 进入Activity的上下文
     */
    public static void comeIntoNoKFriend(Activity activity) {
        comeIntoFail(activity, 4, true);
    }

    /**
     * 发送获得房间用户列表数据的请求
     * 
     * @param context
     * @param serversDataListener 实现的接口
     */
    public static void getRoomUsersList(Context context, NetServers.ServersDataListener serversDataListener) {
        ServiceValuePair pair1 = new ServiceValuePair("nowRoomUser");
        // Needs BaseData.roomInfo from a code 100 entry. After
        // comeIntoTwoDimensionalCodeForClearRoom it is null, and this line throws.
        pair1.put("ktvCode", BaseData.roomInfo.ktvCode);
        pair1.put("roomCode", BaseData.roomInfo.roomCode);

        NetServers.loadURL(context, pair1, serversDataListener);
    }

    /**
     * 通过生日算k友年龄
     * 
     * @param birthday
     */
    public static int getAge(long birthday) {

        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        int nowYear = ca.get(Calendar.YEAR);

        Calendar bca = Calendar.getInstance();
        bca.setTime(new Date(birthday));
        int byear = bca.get(Calendar.YEAR);

        // Starts from the difference of calendar years and subtracts one if this year's birthday
        // has not yet come, comparing month first and then day. Example: a year difference of 30,
        // today in the birth month on day 10 while the birth day is 20, gives 29; from day 20 on
        // it stays 30. Calendar.MONTH is zero-based on both sides, so the comparison holds.
        int age = nowYear - byear;
        if (ca.get(Calendar.MONTH) < bca.get(Calendar.MONTH)
                || (ca.get(Calendar.MONTH) == bca.get(Calendar.MONTH)
                        && ca.get(Calendar.DAY_OF_MONTH) < bca.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * 打开用户信息界面
     * 
     * @param activity
     * @param data
     */
    public static void startUserInfo(Activity activity, String userID, Serializable data) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        // Another user's screen gets the id under user_info plus extra Serializable data under
        // data. startUserInfoForMyself uses the same id key but adds user_ino_type 1 instead.
        intent.putExtra("user_info", userID);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * 打开用户自己的用户信息界面
     * 
     * @param activity
     */
    public static void startUserInfoForMyself(Activity activity, String userID) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("user_info", userID);
        bundle.putInt("user_ino_type", 1);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 弹出虚拟礼物发送的对话框
     * 
     * @param myDialog
     * @param mFaceDialog
     * @param activity
     */
    public static void showGiftDialog(View myDialog, Dialog mFaceDialog, Activity activity) {
        mFaceDialog.setContentView(myDialog);
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = mFaceDialog.getWindow().getAttributes();
        // The dialog is stretched to the full display width and anchored at the bottom. The
        // changed attributes are written back with setAttributes before show.
        lp.width = display.getWidth();
        mFaceDialog.getWindow().setGravity(Gravity.BOTTOM);
        mFaceDialog.getWindow().setAttributes(lp);
        mFaceDialog.getWindow().setWindowAnimations(R.style.dialogstyle);
        mFaceDialog.show();
    }
    
    /**
     * 进入邀请其他用户扫码加入界面
     * @param activity
     */
    public static void comeIntoInviteUser(Activity activity) {
        Intent intent = new Intent(activity, InviteUserActivity.class);
        activity.startActivity(intent);
    }
    
    /**
     * 清除房间数据，包括最后一次进入房间的二维码和当前房间信息，然后进入二维码界面
     * @param context
     */
    public static void comeIntoTwoDimensionalCodeForClearRoom(Context context) {
        // Drops the saved last qrcode, both in-memory room objects and the UserSession room.
        // getRoomUsersList then has no room until comeIntoRoom succeeds again.
        RoomDataManager.clearLastComeIntoNumber(context);
        BaseData.nowSingerInfo = null;
        BaseData.roomInfo = null;
        UserSession.setRoom(null);
        Intent intent = new Intent(context, TwoDimensionalCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 退出包房的回调方法
     */
    public interface UnBindRoomListener {
        /**
         * Receives true only after the server confirms the unbind and local room state is cleared,
         * and false for any other reply.
         */
        public void unbindRoom(boolean isSuc);
    }
}
