/*
 * Routes the user into the K friends area and the password screens in front of it. Every password
 * step runs in one InputPasswordActivity, which is told the step through the TYPE extra.
 * comeIntoKFriends asks for the existing password when KFriendsDataManager reports one; otherwise
 * it goes straight to setting a new one. The new-password steps chain from first entry to
 * confirmation, and the first entry is passed along under LAST_PASSWORD.
 */
package com.torbevo.kalaok.controller;

import android.app.Activity;
import android.content.Intent;

import com.torbevo.kalaok.activitys.InputPasswordActivity;
import com.torbevo.kalaok.activitys.KFriendsActivity;
import com.torbevo.kalaok.data.KFriendsDataManager;

public class KFriendsController {

    /**
     * Extra key whose int value is one of the four INPUT_ constants below.
     */
    public static final String TYPE = "type";

    public static final int INPUT_OLD_PASSWORD = 1;

    public static final int INPUT_NEW_PASSWORD = 2;

    public static final int INPUT_NEW_PASSWORD_AGAIN = 3;

    public static final int INPUT_k_FRIEND = 4;

    public static final String LAST_PASSWORD = "last_password";

    public static final String RETURN_LAST = "return_last";

    /**
     * When a password is set, the password screen asks for it before K friends opens. Without a
     * password, a new one is set first.
     */
    public static void comeIntoKFriends(Activity activity) {
        if (KFriendsDataManager.hasPassword(activity)) {
            Intent intent = new Intent(activity, InputPasswordActivity.class);
            intent.putExtra(TYPE, INPUT_k_FRIEND);
            activity.startActivity(intent);
        } else {
            comeIntoKInputPassword(activity);
        }
    }

    public static void comeIntoKInputPassword(Activity activity) {
        Intent intent = new Intent(activity, InputPasswordActivity.class);
        // With a saved password the old one is asked for first; without one the flow starts at
        // entering a new password.
        if (KFriendsDataManager.hasPassword(activity)) {
            intent.putExtra(TYPE, INPUT_OLD_PASSWORD);
        } else {
            intent.putExtra(TYPE, INPUT_NEW_PASSWORD);
        }
        activity.startActivity(intent);
    }

    public static void comeIntoKInputNewPassword(Activity activity) {
        Intent intent = new Intent(activity, InputPasswordActivity.class);
        intent.putExtra(TYPE, INPUT_NEW_PASSWORD);
        activity.startActivity(intent);
        // Finishing the caller replaces the current screen, so going back does not land on the
        // step just left.
        activity.finish();
    }

    public static void comeIntoKINputNewPasswordAgain(Activity activity, String lastPassword) {
        Intent intent = new Intent(activity, InputPasswordActivity.class);
        intent.putExtra(TYPE, INPUT_NEW_PASSWORD_AGAIN);
        intent.putExtra(LAST_PASSWORD, lastPassword);
        // Started for result with request code 0, so the calling screen receives the outcome in
        // onActivityResult.
        activity.startActivityForResult(intent, 0);
    }

    /**
     * 开启k友界面
     * 
     * @param activity
     */
    public static void startKFriends(Activity activity) {
        Intent intent = new Intent(activity, KFriendsActivity.class);
        activity.startActivity(intent);
    }
}
