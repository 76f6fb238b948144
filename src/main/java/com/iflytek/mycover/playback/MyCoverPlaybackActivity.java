/*
 * Shows the user's own cover: the details panel lists up to five recent visitors as avatars, and
 * tapping one opens that visitor's profile. The static start method launches the screen for the
 * current session user, and the static accessors let the shared visitor click listener find out
 * which avatar was tapped.
 */
package com.iflytek.mycover.playback;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbevo.kalaok.activitys.KtvUserInfoActivity;
import com.torbevo.kalaok.views.CircleImageView2;

import unnamed.ImageCacheManager;
import unnamed.UserSession;
import unnamed.VisitorClickListener;

public class MyCoverPlaybackActivity extends CoverPlaybackActivity {

    private RelativeLayout emptyView;
    private LinearLayout visitorLayout;
    private CircleImageView2 visitorAvatar1;
    private CircleImageView2 visitorAvatar2;
    private CircleImageView2 visitorAvatar3;
    private CircleImageView2 visitorAvatar4;
    private CircleImageView2 visitorAvatar5;

    /**
     * Does nothing, because this screen always shows the current session user.
     */
    @Override
    public final void refreshUserInfo() {
    }

    /**
     * Created when the object is built, so it already exists when initDetailViews attaches it to
     * all five avatars.
     */
    private View.OnClickListener visitorClickListener = new VisitorClickListener(this);

    @Override
    protected final int getDetailLayoutId() {
        return R.layout.mycover_my_detail;
    }

    @Override
    public final void onWorksDetailLoaded(WorksDetailData worksDetailData) {
        // This check reads the inherited worksDetail field, not the parameter. When the field has
        // visitors, neither view's visibility is changed here, so both keep whatever the layout
        // defines.
        if (worksDetail == null || worksDetail.getVisit() == null
                || worksDetail.getVisit().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            visitorLayout.setVisibility(View.GONE);
        }
        // Only the first five visitors fill avatar slots, and extra entries pass through the loop
        // unused. With two visitors, for example, slots 1 and 2 get images and slots 3 to 5 stay
        // as they were.
        for (int i = 0; worksDetail != null && worksDetail.getVisit() != null
                && i < worksDetail.getVisit().size(); i++) {
            if (i == 0) {
                ImageCacheManager.getInstance().displayImage(worksDetail.getVisit().get(i)
                        .getAvatar(), visitorAvatar1, R.drawable.res_7f020202);
            } else if (i == 1) {
                ImageCacheManager.getInstance().displayImage(worksDetail.getVisit().get(i)
                        .getAvatar(), visitorAvatar2, R.drawable.res_7f020202);
            } else if (i == 2) {
                ImageCacheManager.getInstance().displayImage(worksDetail.getVisit().get(i)
                        .getAvatar(), visitorAvatar3, R.drawable.res_7f020202);
            } else if (i == 3) {
                ImageCacheManager.getInstance().displayImage(worksDetail.getVisit().get(i)
                        .getAvatar(), visitorAvatar4, R.drawable.res_7f020202);
            } else if (i == 4) {
                ImageCacheManager.getInstance().displayImage(worksDetail.getVisit().get(i)
                        .getAvatar(), visitorAvatar5, R.drawable.res_7f020202);
            }
        }
    }

    @Override
    protected final void initDetailViews(View view) {
        emptyView = (RelativeLayout) view.findViewById(R.id.mycover_my_empty_layout);
        visitorLayout = (LinearLayout) view.findViewById(R.id.mycover_my_visitor_layout);
        visitorAvatar1 = (CircleImageView2) view.findViewById(R.id.mycover_visitor_avatar1);
        visitorAvatar2 = (CircleImageView2) view.findViewById(R.id.mycover_visitor_avatar2);
        visitorAvatar3 = (CircleImageView2) view.findViewById(R.id.mycover_visitor_avatar3);
        visitorAvatar4 = (CircleImageView2) view.findViewById(R.id.mycover_visitor_avatar4);
        visitorAvatar5 = (CircleImageView2) view.findViewById(R.id.mycover_visitor_avatar5);
        visitorAvatar1.setOnClickListener(visitorClickListener);
        visitorAvatar2.setOnClickListener(visitorClickListener);
        visitorAvatar3.setOnClickListener(visitorClickListener);
        visitorAvatar4.setOnClickListener(visitorClickListener);
        visitorAvatar5.setOnClickListener(visitorClickListener);
    }

    /**
     * Any running playback activity of either subclass is finished first, because instance is
     * shared through the base class.
     */
    public static void start(Context context, int coverId, String songName) {
        if (instance != null) {
            instance.finish();
            instance = null;
        }
        Intent intent = new Intent(context, MyCoverPlaybackActivity.class);
        // Always passes UserSession.currentUser, so the base class's null-user check ends the
        // screen if no one is signed in.
        intent.putExtra("userinfo", UserSession.currentUser);
        intent.putExtra("CoverId", coverId);
        intent.putExtra("songName", songName);
        context.startActivity(intent);
    }

    public static CircleImageView2 getVisitorAvatar1(MyCoverPlaybackActivity activity) {
        return activity.visitorAvatar1;
    }

    public static void openVisitorProfile(MyCoverPlaybackActivity activity, int index) {
        // Does nothing when the index has no matching visitor, for example when avatar 4 is tapped
        // while the list holds only three entries.
        if(activity.worksDetail != null && activity.worksDetail.getVisit() != null && activity.worksDetail.getVisit().size() > index)
            KtvUserInfoActivity.start(activity, activity.worksDetail.getVisit().get(index)
                    .getUid(), activity.worksDetail.getVisit().get(index).getUsername());
    }

    public static CircleImageView2 getVisitorAvatar2(MyCoverPlaybackActivity activity) {
        return activity.visitorAvatar2;
    }

    public static CircleImageView2 getVisitorAvatar3(MyCoverPlaybackActivity activity) {
        return activity.visitorAvatar3;
    }

    public static CircleImageView2 getVisitorAvatar4(MyCoverPlaybackActivity activity) {
        return activity.visitorAvatar4;
    }

    public static CircleImageView2 getVisitorAvatar5(MyCoverPlaybackActivity activity) {
        return activity.visitorAvatar5;
    }
}
