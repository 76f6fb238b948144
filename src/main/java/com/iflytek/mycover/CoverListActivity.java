/*
 * Shows the list of recorded works for one user inside a title-bar screen. The activity reads that
 * user and an optional room log id from its launch intent and hosts a list fragment. It also sets
 * the title by comparing that user's uid with the signed-in session's uid. The fragment builds a
 * works-list request from those two values, uses its adapter as the list data source, and listens
 * on the application event bus for delete and play events. Deletion goes through a confirmation
 * dialog, while playback opens a different screen depending on whether the works belong to the
 * signed-in user.
 */
package com.iflytek.mycover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.iflytek.common.listdisplay.ListViewFragment;
import com.iflytek.mycover.playback.MyCoverPlaybackActivity;
import com.iflytek.mycover.playback.OtherCoverPlaybackActivity;
import com.torbevo.kalaok.activitys.AbsTitleActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.UserInfo;

import java.util.List;

import unnamed.BaseRequestTask;
import unnamed.CoverItem;
import unnamed.CoverListAdapter;
import unnamed.DeleteConfirmListener;
import unnamed.DeleteCoverEvent;
import unnamed.DialogUtil;
import unnamed.ItemAdapter;
import unnamed.ListDataSource;
import unnamed.MyWorksListRequest;
import unnamed.PlayCoverEvent;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class CoverListActivity extends AbsTitleActivity {
    UserInfo userInfo;//要展示的用户的信息
    int roomOpenLogId;//房间开始日志编号，可从中查询作品

    /**
     * Launches the list for the given user without a room log id, so the fragment later sends -1
     * in its request.
     */
    public static void start(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, CoverListActivity.class);
        intent.putExtra("userinfo", userInfo);
        context.startActivity(intent);
    }

    /**
     * Same as start but also puts a room log id in the intent, which the fragment passes into the
     * works request.
     */
    public static void startWithRoomOpenLog(Context context, UserInfo userInfo, int roomOpenLog) {
        Intent intent = new Intent(context, CoverListActivity.class);
        intent.putExtra("userinfo", userInfo);
        intent.putExtra("roomOpenLogId", roomOpenLog);
        context.startActivity(intent);
    }

    @Override
    protected final void initViews(View contentView) {
        // Defaults to -1 when the activity was launched through start; the value reaches the
        // request unchanged.
        roomOpenLogId = getIntent().getIntExtra("roomOpenLogId", -1);
        userInfo = (UserInfo) getIntent().getSerializableExtra("userinfo");
        // Without a user there is nothing to load, so the screen closes; createRequest returns
        // null for the same case.
        if (userInfo == null) {
            ToastUtil.show("\u83b7\u53d6\u4f5c\u54c1\u5217\u8868\u5931\u8d25\uff01");
            this.finish();
        } else if (UserSession.userInfo.uid == userInfo.uid) {//自己的作品列表
            this.updateTitle("\u6211\u7684\u4f5c\u54c1");
        } else {//其他人的作品列表
            this.updateTitle("\u4f5c\u54c1\u5217\u8868");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first launch: after recreation the fragment manager restores the fragment
        // under the same tag, so adding another would stack a duplicate list.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.contentView, new CoverListFragment(this), CoverListFragment.class.getName());
            ft.commit();
        }
    }

    @Override
    protected final int getTitleBarRightResId() {
        return -1;
    }

    @Override
    protected final String getTitleText() {
        return "\u6211\u7684\u4f5c\u54c1";
    }

    @Override
    protected final String getPageTitle() {
        return "\u6211\u7684\u4f5c\u54c1";
    }

    /**
     * The fragment may take its activity through the constructor; a fragment re-instantiated by
     * the system uses the no-argument one and reads its attached activity instead.
     */
    @SuppressLint("ValidFragment")
    public static class CoverListFragment extends ListViewFragment<CoverItem> {
        public final CoverListActivity activity;
        private CoverListAdapter adapter;

        public CoverListFragment() {
            this.activity = null;
        }

        public CoverListFragment(CoverListActivity activity) {
            this.activity = activity;
        }

        /**
         * Prefers the activity given to the constructor and falls back to the attached activity
         * when the system rebuilt the fragment with the no-argument constructor.
         */
        private CoverListActivity host() {
            return activity != null ? activity : (CoverListActivity) getActivity();
        }

        @Override
        public final void initViews(View mContentView, LayoutInflater mInflater) {
            // Subscription starts before the base setup and is paired with the unregister in
            // onDestroy, so the bus stops delivering to this fragment once it is destroyed.
            KtvApplication.getInstance().eventBus.register(this);
            super.initViews(mContentView, mInflater);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            KtvApplication.getInstance().eventBus.unregister(this);
        }

        @Override
        protected final void setupRefreshView(PullToRefreshAdapterViewBase<?> refreshView) {

        }

        @Override
        protected final BaseRequestTask<List<CoverItem>> createRequest() {
            // No user means no request, matching the case where the activity finishes itself.
            if (host().userInfo == null) {
                return null;
            }
            // The request carries the viewed user's uid and the room log id, which is -1 when none
            // was given.
            return new MyWorksListRequest("myworkslist", host().userInfo.uid, host().roomOpenLogId);
        }

        @Override
        protected final void onListItemClick(AdapterView<?> parent, int position, ItemAdapter<CoverItem> item) {

        }

        @Override
        public final ListDataSource<List<CoverItem>> createDataProxy() {
            // The same adapter object serves as the data source, so whatever the base list loads
            // is held by this adapter.
            adapter = new CoverListAdapter();
            return adapter;
        }

        @Override
        protected final void onDataLoaded(List<CoverItem> result, boolean isAppend) {

        }

        public void onEventMainThread(DeleteCoverEvent event) {//删除作品
            // Asks before deleting, quoting the work's song name in the message; the confirm
            // listener receives this fragment and the event.
            DialogUtil.showConfirmDialog(host(), "\u786e\u8ba4\u5220\u9664\"" + event.item.getSongName() + "\"\u5417\uff1f", null,
                    "\u786e\u8ba4", getString(R.string.cancel), new DeleteConfirmListener(this, event), null);
        }

        public void onEventMainThread(PlayCoverEvent event) {//播放作品
            // Own works open the owner's playback screen with just the work id and song name.
            if (UserSession.userInfo.uid == host().userInfo.uid) {//播放自己的作品
                MyCoverPlaybackActivity.start(host(), event.item.getWorkid(), event.item.getSongName());
            } else {//播放别人的作品
                // Someone else's works open the other playback screen, which also receives that
                // user's info.
                OtherCoverPlaybackActivity.start(host(), host().userInfo, event.item.getWorkid(), event.item.getSongName());
            }
        }

        @Override
        protected final void onListItemLongClick(int position, ItemAdapter<CoverItem> item) {

        }
    }
}
