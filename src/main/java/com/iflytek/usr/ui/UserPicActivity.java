/*
 * Photo list screen for a uid, optionally limited to one room-open log. It places a
 * UserPicFragment in fl_fragment whose arguments carry both ids. An add-photo button goes into the
 * title bar only when photo upload is enabled, the uid is the signed-in user's and no room log id
 * was given. Picker results go to EditUserPhotoUtils with type PHOTO and are handled by
 * UserPicUploadCallback.
 */
package com.iflytek.usr.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.utils.EditUserPhotoUtils;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.AbsTitleActivity;

import unnamed.AddPhotoClickListener;
import unnamed.ToastUtil;
import unnamed.UserPicUploadCallback;
import unnamed.UserSession;

public class UserPicActivity extends AbsTitleActivity {

    private UserPicFragment picFragment;
    private int uid;
    /**
     * -1 means no room log was requested.
     */
    private int roomOpenLogId = -1;

    /**
     * picFragment is assigned only on a fresh create, so after a state restore this returns null.
     */
    public static UserPicFragment getPicFragment(UserPicActivity activity) {
        return activity.picFragment;
    }

    public static void startForUser(Context context, int uid) {
        Intent starter = new Intent(context, UserPicActivity.class);
        starter.putExtra("uid", uid);
        context.startActivity(starter);
    }

    public static void startForRoomLog(Context context, int uid, int roomOpenLogId) {
        Intent starter = new Intent(context, UserPicActivity.class);
        starter.putExtra("uid", uid);
        starter.putExtra("roomOpenLogId", roomOpenLogId);
        context.startActivity(starter);
    }

    @Override
    protected final int getContentLayoutId() {
        return -1;
    }

    @Override
    protected final String getTitleText() {
        return "照片列表";
    }

    @Override
    protected final String getPageName() {
        return "照片列表";
    }

    @Override
    protected final void initViews(View rootView) {
        // A missing uid extra reads as Integer.MIN_VALUE, and a missing room log id reads as -1.
        uid = getIntent().getIntExtra("uid", Integer.MIN_VALUE);
        roomOpenLogId = getIntent().getIntExtra("roomOpenLogId",-1);
        if (ToastUtil.isPhotoUploadEnabled()) {
            //照片添加
            if (uid == UserSession.userInfo.uid && roomOpenLogId == -1) {
                // Inflated without a parent, so the button gets its layout parameters from the
                // container it is added to.
                TextView addBtn = (TextView) LayoutInflater.from(this).inflate(R.layout.main_tv_topbar, null);
                addBtn.setText(R.string.add_photo);
                addBtn.setOnClickListener(new AddPhotoClickListener(this));
                ((FrameLayout) findViewById(R.id.fl_right_container)).addView(addBtn);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            picFragment = new UserPicFragment();
            Bundle bd = new Bundle();
            // The arguments take uid and roomOpenLogId from these fields, which initViews fills
            // from the intent.
            bd.putInt("uid", uid);
            bd.putInt("roomOpenLogId", roomOpenLogId);
            picFragment.setArguments(bd);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The fragment is tagged with its class name, so the restored instance can be found by
            // that tag.
            ft.add(R.id.fl_fragment, picFragment, UserPicFragment.class.getName());
            // Commits without throwing even if state has already been saved; such a transaction
            // can be lost when the activity is restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike UserCenterActivity, the result intent is passed on as it is, including null.
        EditUserPhotoUtils.getInstance().onActivityResult(requestCode, resultCode, data, EditUserPhotoUtils.PhotoUploadType.PHOTO, new UserPicUploadCallback(this));
    }

}
