/*
 * Profile screen. onCreate binds the views and fills exp, coins and avatar from
 * UserSession.userInfo. On a fresh start it also adds a FootMarkFragment for the current uid, then
 * sends a userDetail request with the uid and current location, handled by
 * UserCenterDetailListener. Later resumes reload the views and save userInfo through UserPrefs.
 * Tapping the avatar opens the photo picker, and the picked result comes back through
 * onActivityResult to AvatarUploadListener. The static getters expose the views and the paused
 * flag to code outside the class.
 */
package com.iflytek.usr.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.utils.EditUserPhotoUtils;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.views.CircleImageView;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AvatarUploadListener;
import android.support.v4.app.FragmentTransaction;
import unnamed.ImageCacheManager;
import unnamed.LoadingDialog2;
import unnamed.LocationService;
import unnamed.UserCenterDetailListener;
import unnamed.UserAvatarLoadingListener;
import unnamed.UserPrefs;
import unnamed.UserSession;

/**
 * 用户中心
 */
public class UserCenterActivity extends BaseFragmentActivity implements View.OnClickListener {

    private CircleImageView avatarView;
    private ImageView avatarEditButton;
    private ImageView backgroundImage;
    private TextView coinView;
    private TextView expView;
    private LoadingDialog2 loadingDialog = null;
    /**
     * resumed marks that onResume has already run once; paused is true between onPause and the
     * next onResume.
     */
    private boolean resumed = false;
    private boolean paused = false;

    public static CircleImageView getAvatarView(UserCenterActivity activity) {
        return activity.avatarView;
    }

    public static ImageView getBackgroundImage(UserCenterActivity activity) {
        return activity.backgroundImage;
    }

    public static TextView getCoinView(UserCenterActivity activity) {
        return activity.coinView;
    }

    public static TextView getExpView(UserCenterActivity activity) {
        return activity.expView;
    }

    /**
     * Reports whether onPause has run since the last onResume.
     */
    public static boolean isPaused(UserCenterActivity activity) {
        return activity.paused;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_center);
        avatarView = (CircleImageView) findViewById(R.id.iv_avatar);
        avatarEditButton = (ImageView) findViewById(R.id.iv_avatar_edit);
        backgroundImage = (ImageView) findViewById(R.id.iv_background);
        expView = (TextView) findViewById(R.id.tv_exp);
        coinView = (TextView) findViewById(R.id.tv_coin);
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.setMessage(getString(R.string.loading));
        // Must come after the findViewById calls, because refreshUserInfo writes to those views.
        refreshUserInfo();
        avatarView.setOnClickListener(this);
        avatarEditButton.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_edit).setOnClickListener(this);
        findViewById(R.id.iv_exp_rule).setOnClickListener(this);
        // On a restore the fragment manager recreates the fragment it already had, so adding
        // another here would show the list twice.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment listViewFragment = new FootMarkFragment();
            Bundle bd = new Bundle();
            // Unlike refreshUserInfo, this dereferences UserSession.userInfo without a null check,
            // so a user session is a precondition.
            bd.putInt("uid", UserSession.userInfo.uid);
            listViewFragment.setArguments(bd);
            ft.add(R.id.fragment_container, listViewFragment);
            ft.commit();
        }
        ApiRequest request = new ApiRequest("userDetail");
        request.putInt("uid", UserSession.userInfo.uid);
        // Requires LocationService to already hold a current location; it is read again for the
        // latitude.
        request.putDouble("longitude", LocationService.getInstance().currentLocation.getLongitude());
        request.putDouble("latitude", LocationService.getInstance().currentLocation.getLatitude());
        ApiClient.send(request, new UserCenterDetailListener(this));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserCenterActivity.class));
    }

    private void refreshUserInfo() {
        UserInfo userInfo = UserSession.userInfo;
        // With no user info the three views keep their layout defaults.
        if (userInfo != null) {
            expView.setText(String.valueOf(userInfo.exp));
            coinView.setText(String.valueOf(userInfo.kCoin));
            ImageCacheManager.getInstance().displayImage(UserSession.userInfo.avatar,
                    avatarView, R.drawable.default_avatar, new UserAvatarLoadingListener(this));
        }

    }

    @Override
    protected void onResume() {
        // The first resume is skipped because onCreate has just filled the views. Later resumes
        // reload them and save userInfo.
        if (resumed) {
            refreshUserInfo();
            UserPrefs.getInstance().saveObject(UserSession.userInfo);
        }
        // The flags are updated before super.onResume runs.
        resumed = true;
        paused = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onClick(View view) {
        // The avatar and its edit icon both open the same AVATAR picker.
        if (view == avatarView || view == avatarEditButton) {
            EditUserPhotoUtils.getInstance().showPickerDialog(this, EditUserPhotoUtils.PhotoUploadType.AVATAR);
        } else if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.btn_edit) {
            UserModifyActivity.start(this);
        } else if (view.getId() == R.id.iv_exp_rule) {
            ExperienceRuleActivity.start(this);
        }
    }

    @Override
    protected final String getPageName() {
        return "个人中心";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent is replaced by the activity's own launch intent, or by a new empty
        // Intent if that is also null, so putExtra always has a target. In the first case the
        // extra is added to the launch intent itself.
        if (data == null) {
            data = getIntent();
            if (data == null) {
                data = new Intent();
            }
        }
        data.putExtra("myinfotag", true);
        EditUserPhotoUtils.getInstance().onActivityResult(requestCode, resultCode, data, EditUserPhotoUtils.PhotoUploadType.AVATAR, new AvatarUploadListener(this));
    }
}
