/*
 * Shows one user's photos in a four-column pull-to-refresh grid, loaded by UserPhotoListApi with
 * the uid and roomOpenLogId that onAttach reads from the fragment arguments. A tap opens
 * UserPhotoActivity with every photo URL and the tapped index. A long press is handled only for
 * the logged-in owner, and confirmation goes to DeletePhotoConfirmListener. The public static
 * helpers give DeletePhotoConfirmListener, DeletePhotoCallback and similar classes access to
 * hostActivity and the loading flag. deletePhoto sets that flag and resetLoading clears it, so no
 * new delete starts until it is reset.
 */
package com.iflytek.usr.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.iflytek.common.listdisplay.GridViewFragment;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.UserPhotoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.BackgroundTask;
import unnamed.BaseRequestTask;
import unnamed.DeletePhotoCallback;
import unnamed.DeletePhotoConfirmListener;
import unnamed.DialogUtil;
import unnamed.ItemAdapter;
import unnamed.ToastUtil;
import unnamed.UserPhoto;
import unnamed.UserPhotoListApi;
import unnamed.UserSession;

@SuppressLint("ValidFragment")
public class UserPicFragment extends GridViewFragment<UserPhoto> {

    /**
     * Set only in setupRefreshView, so getGridAdapter must not be called before the grid is set
     * up.
     */
    private PullToRefreshGridView refreshView;
    private int uid;
    private int roomOpenLogId;
    /**
     * While true, deletePhoto skips starting another request.
     */
    private boolean loading = false;

    @Override
    protected final void setupRefreshView(PullToRefreshAdapterViewBase<?> refreshView) {
        PullToRefreshGridView gridView = (PullToRefreshGridView) refreshView;
        GridView gv = gridView.getRefreshableView();
        gv.setNumColumns(4);
        // Color value 0 is fully transparent, so a pressed cell shows no highlight.
        gv.setSelector(new ColorDrawable(0));
        // Spacing and padding scale with screen width, so the grid looks the same on every screen
        // width.
        int spaceH = AppUtils2.percentOfScreenWidth((double) 0.0125);
        gv.setHorizontalSpacing(spaceH);
        gv.setVerticalSpacing(spaceH);
        int pad  = AppUtils2.percentOfScreenWidth((double) 0.03125);
        // The bottom padding is twice the other sides, e.g. a pad of 34 px gives 68 px at the
        // bottom.
        gv.setPadding(pad, pad, pad, pad*2);
        this.refreshView = gridView;
    }

    public static BaseFragmentActivity baseActivityOf(UserPicFragment fragment) {
        return fragment.hostActivity;
    }

    // 删除照片：显示加载框，未在删除中时才发起删除请求
    public static void deletePhoto(UserPicFragment fragment, ItemAdapter<UserPhoto> adapter, int position) {
        // The loading dialog is shown even when a delete is already running and no new request
        // starts.
        fragment.hostActivity.showLoading("");
        if (!fragment.loading) {
            fragment.loading = true;
            // position must be a valid index into adapter.items, or get throws.
            UserPhoto photo = adapter.items.get(position);
            new BackgroundTask<Boolean>().executeWithResult(new DeletePhotoCallback(fragment, photo, adapter));
        }
    }

    /**
     * Lets deletePhoto start another request; the result is always false.
     */
    public static boolean resetLoading(UserPicFragment fragment, boolean loading) {
        fragment.loading = false;
        return false;
    }

    public static BaseFragmentActivity ownerActivityOf(UserPicFragment fragment) {
        return fragment.hostActivity;
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // Arguments must be set before attach; a missing key reads as 0 from getInt.
        Bundle b = getArguments();
        uid = b.getInt("uid");
        roomOpenLogId = b.getInt("roomOpenLogId");
    }

    @Override
    protected final void onListItemClick(AdapterView<?> parent, int position, ItemAdapter<UserPhoto> adapter) {
        // URLs keep adapter order, so position points at the same photo in the viewer.
        List<String> strings = new ArrayList<String>();
        for(UserPhoto p : adapter.items){
            strings.add(p.url);
        }
        // An ArrayList is Serializable, so the cast succeeds.
        UserPhotoActivity.launch(hostActivity, (Serializable)strings, position);
    }

    @Override
    protected final void onDataLoaded(List<UserPhoto> items, boolean isAppend) {

    }

    @Override
    protected final BaseRequestTask<List<UserPhoto>> createRequest() {
        return new UserPhotoListApi(uid, roomOpenLogId);
    }


    @Override
    protected final void onListItemLongClick(final int position, final ItemAdapter<UserPhoto> adapter) {
        // Deletion is offered only when someone is logged in and the session uid equals the uid
        // whose photos are shown.
        if(!ToastUtil.isLoggedIn() || UserSession.userInfo.uid != uid) return;

        DialogUtil.showConfirm(hostActivity,
                getString(R.string.strDeletePhoto),
                getString(R.string.strPrompt),
                getString(R.string.strOK),
                getString(R.string.str_cancel),
                new DeletePhotoConfirmListener(this, adapter, position),
                null);
    }

    public final ItemAdapter<UserPhoto> getGridAdapter() {
        // Unchecked cast to the adapter type this grid is filled with.
        return (ItemAdapter<UserPhoto>)refreshView.getRefreshableView().getAdapter();
    }
}
