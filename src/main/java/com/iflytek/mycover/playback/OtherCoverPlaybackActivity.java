/*
 * Shows another user's cover: the details panel gives that user's avatar, name, gender icon, the
 * KTV the work came from, and a follow button. The user comes from the Intent, and refreshUserInfo
 * can replace it with fresh data. The static helpers let the follow listener reach the button and
 * redraw its label.
 */
package com.iflytek.mycover.playback;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.views.CircleImageView2;

import unnamed.FollowClickListener;
import unnamed.ImageCacheManager;
import unnamed.LocationService;
import unnamed.ApiClient;

public class OtherCoverPlaybackActivity extends CoverPlaybackActivity {

    private CircleImageView2 avatarView;
    private Button followButton;
    private TextView nameView;
    private TextView descView;
    private ImageView genderIcon;
    private View.OnClickListener followClickListener = new FollowClickListener(this);

    /**
     * Replaces userInfo with the result of a user-detail request built from the current uid and
     * the device's last known longitude and latitude.
     */
    @Override
    public final void refreshUserInfo() {
        userInfo = ApiClient.fetchUserDetail(userInfo.uid, LocationService.getInstance().location.getLongitude(),
                LocationService.getInstance().location.getLatitude());
    }

    @Override
    protected final int getDetailLayoutId() {
        return R.layout.mycover_other_detail;
    }

    @Override
    public final void onWorksDetailLoaded(WorksDetailData worksDetailData) {
        // The avatar and name come from userInfo, while the KTV name comes from the loaded detail
        // passed in.
        ImageCacheManager.getInstance().displayImage(
                userInfo.avatar, avatarView,
                R.drawable.res_7f020202);
        nameView.setText(userInfo.username);
        descView.setText(String.format(getString(R.string.cover_from_ktv), worksDetailData.getKtvName()));
        updateFollowButton();
    }

    @Override
    protected final void initDetailViews(View view) {
        avatarView = (CircleImageView2) view.findViewById(R.id.mycover_avatar_view);
        followButton = (Button) view.findViewById(R.id.mycover_follow_button);
        nameView = (TextView) view.findViewById(R.id.mycover_name_view);
        descView = (TextView) view.findViewById(R.id.mycover_desc_view);
        genderIcon = (ImageView) view.findViewById(R.id.mycover_gender_icon);
        followButton.setOnClickListener(followClickListener);
        // Only a sex value of 0 picks the first icon; every other value picks the second. userInfo
        // is not null here, because the base class has already returned when it is.
        if (userInfo.sex == 0) {
            genderIcon.setImageResource(R.drawable.res_7f02038d);
        } else {
            genderIcon.setImageResource(R.drawable.res_7f02016d);
        }
    }

    /**
     * Finishes any existing playback screen of either subclass before launching, the same way the
     * other subclass's start does.
     */
    public static void start(Context context, UserInfo userInfo, int coverId, String songName) {
        if (instance != null) {
            instance.finish();
            instance = null;
        }
        Intent intent = new Intent(context, OtherCoverPlaybackActivity.class);
        intent.putExtra("userinfo", userInfo);
        intent.putExtra("CoverId", coverId);
        intent.putExtra("songName", songName);
        context.startActivity(intent);
    }

    public static Button getFollowButton(OtherCoverPlaybackActivity activity) {
        return activity.followButton;
    }

    public static void refreshFollowState(OtherCoverPlaybackActivity activity) {
        activity.updateFollowButton();
    }

    private void updateFollowButton() {
        // Counts as followed only when type is "BOTH" or "FOLLOW"; a null or any other type shows
        // the follow label.
        boolean isFollowed = "BOTH".equals(userInfo.type)
                || "FOLLOW".equals(userInfo.type);
        followButton
                .setText(isFollowed ? R.string.cacelPay
                        : R.string.pay);
    }
}
