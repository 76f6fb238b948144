/*
 * Hosts the app's main screen: a sliding menu with a left menu view and a center panel, where
 * child activities are started through ActivityGroupMananger. A receiver registered in onCreate
 * turns app-wide broadcasts into menu position changes, title updates and controller calls. The
 * static send helpers emit several of those broadcasts. At startup it also asks the server for the
 * current version and may start an update. onDestroy undoes every registration made in onCreate
 * and then ends the process.
 */
package com.torbevo.kalaok.activitys;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.base.manager.SDCardManager;
import com.base.tools.LengthUtils;
import com.base.views.SlidingMenu;
import com.torbevo.kalaok.controller.KFriendsController;
import com.torbevo.kalaok.controller.RoomController;
import com.torbevo.kalaok.data.UserSessionDB;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.UserAddressInfo;
import com.torbevo.kalaok.im.IMService;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.net.UpdataApk;
import com.torbevo.kalaok.receiver.AppBaseReceiver;
import com.torbevo.kalaok.service.AppService;
import com.torbevo.kalaok.utils.LogUtil;
import com.torbevo.kalaok.views.ActivityGroupMananger;
import com.torbevo.kalaok.widget.CenterFragment;
import com.torbevo.kalaok.widget.LetfFragment;

import org.json.JSONObject;

public class MainActivity extends ActivityGroup {

    public static final int NEARBYKTVACTIVITY = 1;
    public static final int NEARBYPERSONACTIVITY = 2;
    public static final int CITYLISTACTIVITY = 3;
    public static final int ENTERCOMPACTIVITY = 4;
    public static final int MYINFOACTIVITY = 5;
    public static final int SETTINGACTIVITY = 6;
    public static final int FRIENDACTIVITY = 7;

    public LetfFragment leftMenu;

    public CenterFragment center;

    public ImageView frameBg;

    private SlidingMenu slidingMenu;

    /**
     * Both static fields are set to the current instance in onCreate. mainContext backs the exit
     * dialog and the database close, and manActivity is what getInstance returns.
     */
    public static MainActivity mainContext = null;

    private static MainActivity manActivity;



    private AppBaseReceiver baseReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        mainContext = this;
        manActivity = this;
        // The left and center views must exist before ActivityGroupMananger is initialised with
        // the center's activity container, because child screens are drawn there.
        slidingMenu = (SlidingMenu) findViewById(R.id.mainMenu);
        leftMenu = new LetfFragment(this);
        center = new CenterFragment(this);
        // The background image lives inside the center view. Tapping it closes the open menu.
        frameBg = (ImageView) center.findViewById(R.id.frameBg);
        frameBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.closeView();
            }
        });
        slidingMenu.setLeftView(leftMenu);
        slidingMenu.setCenterView(center);
        ActivityGroupMananger.init(center.activityView, this);
        // Nearby KTV is the first screen shown, which matches left menu position 0.
        ActivityGroupMananger.startActivity(NearbyKTVActivity.class);
        // The broadcast receiver, the SD card receiver, the service and the base receiver are all
        // set up here. exitApp releases each of them, so it relies on onCreate having finished.
        register();
        sdManager = new SDCardManager();
        sdManager.registerReceiver(this);

        AppService.startService(this);
        KtvApplication.getInstance().slidingMenu = slidingMenu;
        checkData();

        baseReceiver = new AppBaseReceiver();
        baseReceiver.register(this);
    }


    public void setKTVTitle(String msg,int mode){
        // A null or empty message becomes an empty string before it reaches the center title.
        String s= LengthUtils.isEmpty(msg)?"":msg;
        center.setTitle(s, mode);
    }

    public int getMode(){
        return center.getMode();
    }

    /**
     * Returns the most recently created instance, or null if onCreate has not run yet.
     */
    public static MainActivity getInstance() {

        return manActivity;
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public static void startAcitivty(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static final String ENTERCOMPACTION = "com.torbevo.kalaok.entercompAction";
    public static final String setPageAction = "com.torbevo.kalaok.setPageAction";
    public static final String UNROOMACTION = "com.torbevo.kalaok.unroomAction";
    public static final String hasSingPersonAction = "com.torbevo.kalaok.hasSingPersonAction";
    public static final String setPageTitle = "com.torbevo.kalaok.setPageTitle";
    public static final String ENTER_NEARBYKTV="com.torbevo.kalaok.enterNearbyKtv";
    private SDCardManager sdManager;

    /**
     * Left menu position 0 goes with title mode 1 (city name) and the nearby KTV screen. Position
     * 3 goes with title mode 4 (package titles).
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ENTERCOMPACTION.equals(action)) {
                leftMenu.callEnterCompActivity();

            } else if (setPageAction.equals(action)) {
                Bundle b = intent.getExtras();
                if (b != null) {
                    String title = b.getString("title");
                    // A page title from the extras is shown only while the menu is at position 3.
                    // A missing extras bundle is ignored.
                    if (leftMenu.getPosition() == 3)
                        setKTVTitle(title, 4);
                }

            } else if (UNROOMACTION.equals(action)) {
                // Leaving a room resets the screen to position 0 with the city title and restarts
                // nearby KTV.
                leftMenu.setPosition(0);
                setKTVTitle(UserAddressInfo.getMyInfo().city, 1);
                ActivityGroupMananger.startActivity(NearbyKTVActivity.class);
            } else if ("com.torbevo.kalaok.activitys.verification".equals(action)) {
                // A missing extra counts as false, which takes the no-friend path.
                boolean verification = intent.getBooleanExtra("verification", false);
                if(verification){
                    KFriendsController.comeIntoKFriends(manActivity);
                }else{
                    RoomController.comeIntoNoKFriend(manActivity);
                }

            } else if ("com.torbevo.kalaok.activitys.quit".equals(action)) {
                leftMenu.logout();
            } else if ("com.torbevo.kalaok.service.updata_chat_msg".equals(action)) {
                leftMenu.updataBubbleNumber();
            } else if (MainActivity.hasSingPersonAction.equals(action)) {
                // A missing extra counts as false. Because sendPersonSong always sends false, its
                // broadcasts always reach the failure branch, which reports through RoomController
                // and then returns to nearby KTV.
                boolean hasPerson = intent.getBooleanExtra("hasPerson", false);
                if (!hasPerson) {
                    RoomController.comeIntoFail(MainActivity.this, 3, true);
                    leftMenu.setPosition(0);
                    setKTVTitle(UserAddressInfo.getMyInfo().city, 1);
                    ActivityGroupMananger.startActivity(NearbyKTVActivity.class);
                }
            }else if(MainActivity.setPageTitle.equals(action)){
                if (leftMenu.getPosition() == 3) {
                    // Sub-page position 0, 1 or 2 of the entered-room screen picks the left,
                    // center or right title. Any other value leaves the title unchanged. When that
                    // screen is not open, the left title is used.
                    if(EnterCompActivity.activity!=null){
                        int _position=EnterCompActivity.activity.position;
                        switch(_position){
                            case 0:
                                MainActivity.getInstance().setKTVTitle(getString(R.string.package_left_title), 4);
                                break;
                            case 1:
                                MainActivity.getInstance().setKTVTitle(getString(R.string.package_center_title), 4);
                                break;
                            case 2:
                                MainActivity.getInstance().setKTVTitle(getString(R.string.package_right_title), 4);
                                break;
                        }
                    }else{
                        setKTVTitle(getString(R.string.package_left_title), 4);
                    }

                }
            }else if(MainActivity.ENTER_NEARBYKTV.equals(action)){
                // The room is cleared on every such broadcast. The screen is reset only when it is
                // not already at position 0, so nearby KTV is not restarted needlessly.
                RoomController.comeIntoTwoDimensionalCodeForClearRoom(context);
                if(leftMenu.getPosition()!= 0){
                    leftMenu.setPosition(0);
                    setKTVTitle(UserAddressInfo.getMyInfo().city, 1);
                    ActivityGroupMananger.startActivity(NearbyKTVActivity.class);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The city name is refreshed on return only on the nearby screen, so other titles are not
        // overwritten.
        if(leftMenu.getPosition()==0){
            setKTVTitle(UserAddressInfo.getMyInfo().city, 1);
        }
        leftMenu.onResume();
        center.onResume();
    }

    @Override
    public void onBackPressed() {
        // The first back press toggles the menu instead of exiting. Once the menu is shown, a
        // dialog asks for confirmation: the positive button finishes the activity, and the
        // negative button just dismisses it.
        if (!slidingMenu.isShowMenu()) {
            slidingMenu.swichView();
        } else {
            new AlertDialog.Builder(mainContext).setTitle("提示").setMessage("你真的要离开欢乐KTV吗？").setPositiveButton("退出", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy, and System.exit(0) then ends the whole process,
        // including anything exitApp did not stop.
        exitApp();
        super.onDestroy();
        System.exit(0);
    }

    /**
     * Releases, roughly in reverse, what onCreate registered or started: receivers, the
     * application's map, the IM service, the app service and the session database.
     */
    private void exitApp(){
        baseReceiver.unregister(this);
        KtvApplication.getInstance().destroyMap();
        unregisterReceiver(broadcastReceiver);
        sdManager.unregisterReceiver(this);
        IMService.newIMService().closeService();
        AppService.stopService(this);
        UserSessionDB.newUserSessionDB(mainContext).close();
    }

    /**
     * Each send helper broadcasts a bare action that the receiver registered in register()
     * dispatches. sendPersonSong is the only one that adds an extra.
     */
    public static void sendEnterPackage(Context context) {
        Intent intent = new Intent(ENTERCOMPACTION);
        context.sendBroadcast(intent);
    }

    public static void sendPersonSong(Context context) {
        Intent intent = new Intent(hasSingPersonAction);
        intent.putExtra("hasPerson", false);
        context.sendBroadcast(intent);
    }

    public static void sendUnPackage(Context context) {
        Intent intent = new Intent(UNROOMACTION);
        context.sendBroadcast(intent);
    }

    public static void sendNearbyKtv(Context context) {
        Intent intent = new Intent(ENTER_NEARBYKTV);
        context.sendBroadcast(intent);
    }

    public static void sendUpdataPackageTitle(Context context) {
        Intent intent = new Intent(setPageTitle);
        context.sendBroadcast(intent);
    }

    public void setHeadProgressBar(boolean visible, int mode) {
        center.setHeadProgressBar(visible, mode);
    }

    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ENTERCOMPACTION);
        filter.addAction(setPageAction);
        filter.addAction(UNROOMACTION);
        filter.addAction("com.torbevo.kalaok.activitys.verification");
        filter.addAction("com.torbevo.kalaok.activitys.quit");
        filter.addAction("com.torbevo.kalaok.service.updata_chat_msg");
        filter.addAction(hasSingPersonAction);
        filter.addAction(setPageTitle);
        filter.addAction(ENTER_NEARBYKTV);
        // From API 33, a receiver registered at runtime must state whether it is exported.
        // Declaring it not exported keeps other apps from sending these actions. Older versions
        // use the plain call.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
    }

    private void checkData(){
        // Asks the server's version endpoint for the Android build. The reply is handled by
        // serviceListener.
        ServiceValuePair params = new ServiceValuePair("version");
        params.put("type","android");
        NetServers.loadURL(this, params, serviceListener);
    }

    private NetServers.ServersDataListener serviceListener = new NetServers.ServersDataListener() {

        @Override
        public boolean result(BaseResultJson res, Object bindData) {
            // A response counts as success only when it is non-null with code 100. That result is
            // passed to resultUI as its result flag.
            return (res != null && res.code == 100);
        }

        @Override
        public boolean prepareRunNet(String url, Object bindData) {
            return false;
        }

        @Override
        public void resultUI(BaseResultJson res, boolean result, Object bindData) {
            if(result){
                try {
                    // The body must hold url and version fields. UpdataApk.isUpdata decides from
                    // the version whether to start an update from url.
                    JSONObject jsonObject = new JSONObject(res.body);
                    String url = jsonObject.getString("url");
                    String version = jsonObject.getString("version");
                    boolean b= UpdataApk.isUpdata(MainActivity.this, version);
                    if(b){
                        new UpdataApk(MainActivity.this, url);
                    }else{
                        LogUtil.println("版本已经是最新版本，无需升级");
                    }
                }catch (Exception e) {
                    LogUtil.println("版本已经是最新版本，无需升级");
                }
            }
        }
    };



}
