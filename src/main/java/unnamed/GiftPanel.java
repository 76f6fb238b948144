/*
 * Base for gift panels. The constructor inflates the panel and wires the pager, indicator, loading
 * view and hint view. loadGifts hides any error, shows the loading view, clears old tabs and fires
 * two async requests: one for current singer info into NowSingerCallback, and one for the
 * subclass's gift list task into GiftListCallback. onLoadFailed hides the content and shows an
 * error whose refresh button calls loadGifts again through RetryClickListener. Subclasses supply
 * the prop type, the load task and what happens when a gift is picked.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.iflytek.offlinektv.gift.EPropType;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.GiftInfo;
import com.torbevo.kalaok.views.HintView;
import com.torbevo.kalaok.widget.indicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.List;

public abstract class GiftPanel extends BaseGiftPanel
{
	// ==============================================================================
	// 数据
	// ==============================================================================
	protected boolean requested = false;
	protected boolean finished = false;
	protected Context context;
	protected LoadingDialog2 dataSource;

	// ==============================================================================
	// 控件
	// ==============================================================================
	ViewPager pager;
	public View root;
	View contentView;
	View loadingView;
	GiftAdapter giftAdapter;
	PageIndicator indicator;
	HintView hintView;

	int[] tabIds;
	List<GiftGridView> tabs;

	/**
	 * May be null; dismissed when a result code in handleErrorCode triggers a relogin.
	 */
	private Dialog dialog;

	// 加载失败时显示提示
	static void onLoadFailed(GiftPanel panel, BaseResultJson resultJson)
	{
		// Error codes are handled first, so a relogin and dialog dismissal happen before the error
		// view appears.
		panel.handleErrorCode(resultJson);
		panel.contentView.setVisibility(View.GONE);
		// Uses the server's clientForTip when it has text, and falls back to an app string
		// otherwise.
		String tip = StrUtils.hasText(resultJson.clientForTip) ? resultJson.clientForTip : KtvApplication.getInstance().getString(2131100580);
		panel.hintView.showError(resultJson.code, 0, tip);
	}

	public GiftPanel(Activity activity, Dialog dialog)
	{
		super(activity);
		this.context = activity;
		this.dialog = dialog;
		this.tabs = new ArrayList<GiftGridView>();

		// 显示面板
		this.root = this.inflater.inflate(R.layout.gift_panel, null);
		this.pager = (ViewPager) this.root.findViewById(R.id.gift_pager);
		this.indicator = (IconPageIndicator) this.root.findViewById(R.id.gift_indicator);

		// 加载中样式
		this.loadingView = this.root.findViewById(R.id.loading_view);
		// Hidden until loadGifts starts a request.
		this.loadingView.setVisibility(View.GONE);
		this.contentView = this.root.findViewById(R.id.content_panel);

		this.hintView = (HintView) this.root.findViewById(R.id.hint_view);
		// Stays hidden until onLoadFailed shows an error in it.
		this.hintView.setVisibility(View.GONE);
		// The refresh button calls loadGifts on this panel again.
		this.hintView.setRefreshButtonClickListener(new RetryClickListener(this));
	}

	protected abstract EPropType getPropType();

	/**
	 * 实现类需要实现具体的加载调用
	 */
	protected abstract BaseRequestTask<List<GiftInfo>> createLoadTask();

	/**
	 * 礼物item点击回调，实现类需要实现
	 */
	protected abstract void onGiftSelected(GiftInfo info);

	@Override
	public final View getView()
	{
		return this.root;
	}

	protected final void handleErrorCode(BaseResultJson resultJson)
	{
		switch (resultJson.code)
		{
		// Only codes 108, 109 and 112 act here. Example: 109 triggers a relogin and closes the
		// dialog if it is showing; any other code does nothing.
		case 108:
		case 109:
		case 112:
		{
			KtvApplication.getInstance().relogin();

			// Dismissed only when the dialog exists and is showing.
			if (this.dialog != null && this.dialog.isShowing())
			{
				this.dialog.dismiss();
			}
		}
		}
	}

	public final void loadGifts()
	{
		// Drops the call while a load is marked as requested.
		if (this.requested)
			return;

		this.hintView.setVisibility(View.GONE);
		this.contentView.setVisibility(View.VISIBLE);

		this.loadingView.setVisibility(View.VISIBLE);
		this.requested = true;

		// The old tabs and pager adapter are cleared before any new result arrives.
		this.tabs.clear();
		this.pager.removeAllViews();
		this.pager.setAdapter(null);

		// 加载当前歌手信息
		AppUtils2.createRequest(new NowSongRequestFactory()).executeAsync(new NowSingerCallback(this));

		// The two requests run independently, so their callbacks may arrive in either order.
		this.createLoadTask().executeAsync(new GiftListCallback(this));
	}
}
