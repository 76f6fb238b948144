/*
 * Builds the common request header and fills in device and app details. initHeader reads
 * everything through the KtvApplication instance, so that application must exist first. It sets
 * uid and utoken only while they are null, keeping values a caller set earlier.
 */
package com.torbevo.kalaok.entitys;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.iflytek.utils.json.Jsonable;
import com.torbevo.kalaok.activitys.KtvApplication;

import java.io.Serializable;
import java.util.Map;

/**
 * desc:公用的协议头
 */
public class PostHeader implements Jsonable, Serializable {
    private static final long serialVersionUID = 4354380834725537058L;
    public String uid;
    public String version;
    public String utoken;
    public String device;
    public String os;
    public String osversion;
    public String cityCode;
    public int width;
    public int height;
    public String qrCode;
    public Map<String, Object> body;

    /**
     * A null header is ignored. os, osversion, screen size, version and device are overwritten on
     * each call, while body, cityCode and qrCode are left untouched.
     */
    public static void initHeader(PostHeader header) {
        if (header == null) {
            return;
        }
        header.osversion = Build.VERSION.SDK_INT + "";
        header.width = KtvApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        header.height = KtvApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
        header.os = "android";

        // Stays "1.0" if the package lookup throws; a null versionName turns into the text "null"
        // through String.valueOf.
        String versionName = "1.0";
        Context mContext = KtvApplication.getInstance();
        try {
            PackageInfo mPackageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            if (mPackageInfo != null) {
                versionName = String.valueOf(mPackageInfo.versionName);
            }
        } catch (Exception e) {
        }
        header.version = versionName;

        // Any exception from the telephony lookup is swallowed, leaving device as the empty
        // string.
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
        }
        header.device = deviceId;
        if (header.uid == null) {
            header.uid = "1";
        }
        if (header.utoken == null) {
            header.utoken = "YOUR_DEFAULT_UTOKEN";
        }
    }
}
