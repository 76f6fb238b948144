/*
 * Lists PK rooms in a one-shot list with no pull-to-refresh, load-more or cache. onShown decides
 * what the container holds: a login prompt when logged out, a bind-room hint when no room is
 * bound, or a fresh load otherwise. Each refresh stores the response's batchNo, which
 * createListRequest passes to the next request. Bus events prune or flag single rows by PK number,
 * or clear the list and reset batchNo.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.iflytek.fightsong.square.data.CancelMyPkSongEventMsg;
import com.iflytek.fightsong.square.data.PkRoomListPackageEntity;
import com.iflytek.fightsong.square.data.PkSongInvalidEvMsg;
import com.iflytek.fightsong.square.data.PkSongNotExistEventMsg;
import com.iflytek.fightsong.square.data.RoomUnbindedEvMsg;
import com.iflytek.fightsong.square.data.pkSongRoomInvalidEventMsg;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.views.HintView;

import java.util.Iterator;
import java.util.List;

public final class PkRoomListFragment extends BaseListFragment<PkRoomListItem> {
    /**
     * Empty until a refresh succeeds, and reset to empty whenever the list is cleared, so the next
     * request starts without a batch.
     */
    private String batchNo = "";
    /**
     * Chooses between the two tip strings in updateTipMessage.
     */
    private boolean showLoginTip = false;
    private View footerView;
    /**
     * Package-visible so FooterClickListener can compare the clicked view against it.
     */
    Button joinButton;
    private View loginPromptView;
    /**
     * Kept alongside the base class call so that this class and ShowEmptyHintRunnable can toggle
     * it.
     */
    View emptyView;
    /**
     * Hosts the list and either placeholder view, and is also the target of the slide animation.
     */
    RelativeLayout listContainer;
    private View retryHintView;

    public PkRoomListFragment(BaseFragmentActivity paramActivity)
    {
        super(paramActivity);
    }

    @Override
    protected final BaseRequestTask<List<PkRoomListItem>> createListRequest() {
        // Passes the last stored batchNo, which is empty on the first load.
        return new PkRoomListRequest(this.batchNo, this.activity);
    }

    @Override
    public final void setEmptyView(View paramView) {
        super.setEmptyView(paramView);
        this.emptyView = paramView;
    }

    @Override
    protected final boolean isCacheEnabled() {
        return false;
    }

    @Override
    public final void initViews(View paramView, LayoutInflater paramLayoutInflater) {
        super.initViews(paramView, paramLayoutInflater);
        this.listContainer = ((RelativeLayout)paramView.findViewById(R.id.pk_list_container));
        // Both placeholders are inflated once here; onShown only adds or removes them later.
        this.loginPromptView = new LoginPromptView(this.activity).createView(LayoutInflater.from(this.activity));
        this.retryHintView = new PkRetryHintView(this.activity).createView(LayoutInflater.from(this.activity));
        this.listView.setFooterDividersEnabled(false);
    }

    @Override
    protected final void setupFooter() {
        // Inflated with a null parent, then attached as a list footer; it starts shown or hidden
        // according to the adapter's item count.
        this.footerView = LayoutInflater.from(this.activity).inflate(R.layout.change_other_fight_song_layout, null);
        this.joinButton = ((Button)this.footerView.findViewById(R.id.pk_change_batch));
        this.joinButton.setOnClickListener(new FooterClickListener(this));
        this.listView.addFooterView(this.footerView);
        updateFooterVisibility();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_more;
    }

    @Override
    protected final void onRefreshSuccess(BaseResultJson paramBaseResultJson) {
        // The slide animation and footer update run before the batch number is parsed, so a
        // malformed body leaves batchNo unchanged while the UI still updates.
        animateHeaderOut();
        updateFooterVisibility();
        try {
            this.batchNo = FastJson.a(paramBaseResultJson.body, PkRoomListPackageEntity.class).getBatchNo();
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    @Override
    protected final void onLoadMoreSuccess(BaseResultJson paramBaseResultJson)
    {
    }

    @Override
    protected final void onLoadFinished()
    {
        super.onLoadFinished();
        animateHeaderOut();
        updateFooterVisibility();
    }

    @Override
    protected final void onRequestFailed(
            BaseResultJson paramBaseResultJson) {
        // Only room-invalid codes act. With items shown, the empty view is hidden, the items are
        // cleared and batchNo is reset; with no adapter or no items the method returns and batchNo
        // is kept.
        if (ToastUtil.isRoomInvalidCode(paramBaseResultJson.code)) {
            if ((getAdapter() == null) || (getAdapter().getCount() <= 0))
                return;
            this.emptyView.setVisibility(View.GONE);
            getAdapter().clear();
            this.batchNo = "";
        }
    }

    private void animateHeaderOut()
    {
        if ((getAdapter() != null) && (getAdapter().getCount() != 0))
        {
            // Moves the container up by 56 dp over 150 ms; HeaderAnimationListener receives the
            // animation's lifecycle callbacks.
            TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -DisplayUtils.dipToPx(this.activity, 56.0F));
            localTranslateAnimation.setDuration(150L);
            localTranslateAnimation.setFillBefore(true);
            localTranslateAnimation.setAnimationListener(new HeaderAnimationListener(this, localTranslateAnimation));
            this.listContainer.startAnimation(localTranslateAnimation);
            return;
        }
        this.emptyView.setVisibility(View.GONE);
    }

    @Override
    protected final boolean onEmpty() {
        // Posts the empty-view and footer update to the UI thread, then returns the base class's
        // answer unchanged.
        this.activity.runOnUiThread(new ShowEmptyHintRunnable(this));
        return super.onEmpty();
    }

    /**
     * Does nothing until setupFooter has created the footer; after that, the footer shows only
     * while the adapter holds at least one item.
     */
    final void updateFooterVisibility() {
        if (this.footerView == null)
            return;
        if ((getAdapter() != null) && (getAdapter().getCount() > 0)) {
            this.footerView.setVisibility(View.VISIBLE);
            return;
        }
        this.footerView.setVisibility(View.GONE);
    }

    @Override
    protected final boolean isPullToRefreshEnabled() {
        return false;
    }

    @Override
    protected final boolean isLoadMoreEnabled() {
        return false;
    }

    public final void onEventMainThread(pkSongRoomInvalidEventMsg paramPkSongRoomInvalidEventMsg) {
        // Like the unbind handler, a missing adapter has nothing to clear.
        if ((getAdapter() != null) && (getAdapter().getCount() > 0)) getAdapter().clear();
        // batchNo is reset even when there was nothing to clear.
        this.batchNo = "";
    }

    public final void onEventMainThread(CancelMyPkSongEventMsg paramCancelMyPkSongEventMsg)
    {
        // Removes the cancelled PK's row; an unknown PK number is ignored.
        PkRoomListItem localPkRoomListItem = findSongByPkNo(paramCancelMyPkSongEventMsg.getPkNo());
        if (localPkRoomListItem == null)
            return;
        getAdapter().remove(localPkRoomListItem);
    }

    public final void onEventMainThread(PkSongInvalidEvMsg paramPkSongInvalidEvMsg)
    {
        // The same removal for a PK reported invalid, as PkSongInviteLoader posts for code 117.
        PkRoomListItem localPkRoomListItem = findSongByPkNo(paramPkSongInvalidEvMsg.getPkNo());
        if (localPkRoomListItem == null)
            return;
        getAdapter().remove(localPkRoomListItem);
    }

    public final void onEventMainThread(PkSongNotExistEventMsg paramPkSongNotExistEventMsg) {
        PkRoomListItem localPkRoomListItem = findSongByPkNo(paramPkSongNotExistEventMsg.getPkNo());
        if (localPkRoomListItem == null) return;
        // Rows for a missing PK are kept but marked with the result code, and the adapter redraws
        // them.
        localPkRoomListItem.getRoom().setResCode(paramPkSongNotExistEventMsg.getResCode());
        getAdapter().notifyDataSetChanged();
    }

    public final void onEventMainThread(RoomUnbindedEvMsg paramRoomUnbindedEvMsg) {
        // Unbinding clears every row and the batch number, with no check on the item count.
        if (getAdapter() != null) getAdapter().clear();
        this.batchNo = "";
    }

    private PkRoomListItem findSongByPkNo(String paramString)
    {
        // Returns the first item whose room PK number equals the argument, found by a linear scan;
        // returns null when there is no adapter, no items or no match.
        if ((getAdapter() == null) || (getAdapter().items == null)) return null;
        Iterator<PkRoomListItem> localIterator = getAdapter().items.iterator();
        while (localIterator.hasNext())
        {
            PkRoomListItem localPkRoomListItem = localIterator.next();
            if (localPkRoomListItem.getRoom().getPkNo().equals(paramString))
                return localPkRoomListItem;
        }
        return null;
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Bus events reach this fragment only between this registration and the unregister in
        // onStop.
        KtvApplication.getInstance().eventBus.register(this);
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        KtvApplication.getInstance().eventBus.unregister(this);
    }

    @Override
    public final void onShown() {
        super.onShown();
        // Each branch first removes the placeholders so that at most one is attached, then adds
        // the right one; the list loads only when the user is logged in with a room bound.
        if (!ToastUtil.isLoggedIn())
        {
            removeLoginView();
            this.listContainer.addView(this.loginPromptView, new RelativeLayout.LayoutParams(-1, -1));
            removeLoginHintView();
            return;
        }
        removeLoginView();
        if (!UserSession.isRoomBound())
        {
            removeLoginHintView();
            this.listContainer.addView(this.retryHintView, new RelativeLayout.LayoutParams(-1, -1));
            return;
        }
        removeLoginHintView();
        loadData();
    }

    private void removeLoginHintView() {
        // Called from onShown whether or not the hint is attached; any exception is printed and
        // swallowed.
        try {
            this.listContainer.removeView(this.retryHintView);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    private void removeLoginView()
    {
        try {
            this.listContainer.removeView(this.loginPromptView);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    @Override
    protected final void onShowHint(HintView paramHintView)
    {
        super.onShowHint(paramHintView);
        // Only result codes 100 and 106 on the last request replace the base hint with one of the
        // list tips; any other code, or a missing request or JSON, keeps the base hint.
        if ((this.requestTask != null) && (this.requestTask.getResultJson() != null) && ((this.requestTask.getResultJson().code == 100) || (this.requestTask.getResultJson().code == 106)))
        {
            updateTipMessage();
            return;
        }
    }

    private void updateTipMessage() {
        // With showLoginTip set the fighting tip is used; otherwise the plain list tip is used.
        if (this.showLoginTip) {
            this.hintView.setTipMsg(this.activity.getString(R.string.pk_room_list_fighting_tip));
            return;
        }
        this.hintView.setTipMsg(this.activity.getString(R.string.pk_room_list_tip));
    }

    /**
     * Updates the hint text immediately, not only on the next hint display.
     */
    public final void setShowLoginTip(boolean paramBoolean) {
        this.showLoginTip = paramBoolean;
        updateTipMessage();
    }
}
