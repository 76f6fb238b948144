/*
 * Screen for choosing a custom MV template. The activity hosts a grid fragment, added only when
 * there is no saved state, and a tip view below the title. The fragment subscribes to the
 * application event bus and handles two events. Choosing a template fetches its demo video URL and
 * plays it in a dialog, with a retry dialog on failure. Selecting a template clears earlier photo
 * choices and opens the album picker with the template's id, bsId and image range, first showing a
 * price tip when the template costs K-coins. MvTemplateListRequest loads the grid through the
 * paged grid base.
 */
package com.iflytek.custommv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.iflytek.custommv.entity.MvTemplateEntity;
import com.iflytek.ui.custommv.selectphoto.SelectAlbumActivity;
import com.iflytek.common.listdisplay.GridViewFragment;
import com.torbevo.kalaok.activitys.AbsTitleActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.List;

import unnamed.BaseRequestTask;
import unnamed.ChargeMvTemplateTipTask;
import unnamed.MvSelectionManager;
import unnamed.TaskTipHost;
import unnamed.TemplateSelectEvent;
import unnamed.DialogUtil;
import unnamed.ItemAdapter;
import unnamed.ItemClickListener;
import unnamed.MvTemplateAdapter;
import unnamed.MvTemplateDemoRequest;
import unnamed.MvTemplateListRequest;
import unnamed.RequestCallback2;
import unnamed.TemplateChooseEvent;
import unnamed.TemplateLoadingCallback;
import unnamed.TemplateReloadTask;
import unnamed.VideoPlayDialog;

/**
 * 选择自制MV的模板：模板的网格，点一个模板播放它的示例视频（播放时标题下显示提示），
 * 点“使用”就用它做MV，先选相册。
 */
public class SelectMvTemplateActivity extends AbsTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the fragment itself, so adding it only when
		// there is no saved state avoids a second copy.
		if (savedInstanceState == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// The fragment is tagged with its class name, so it can be looked up by that tag
			// later.
			ft.add(R.id.mv_template_fragment, new SelectMvTemplateFg(), SelectMvTemplateFg.class.getName());
			ft.commit();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.new_mv_template_layout;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.mv_template_title);
	}

	/**
	 * Nothing to set up here; the hosted fragment builds and loads the grid.
	 */
	@Override
	protected void initViews(View contentView) {
	}

	/**
	 * 播放示例视频时显示标题下的提示，播完隐藏
	 */
	public static void setTitleVisible(SelectMvTemplateActivity activity, boolean visible) {
		activity.findViewById(R.id.mv_template_playing_tip).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 模板网格
	 */
	public static class SelectMvTemplateFg extends GridViewFragment<MvTemplateAdapter> {

		@Override
		public void initViews(View view, android.view.LayoutInflater inflater) {
			// Registration happens before the base class builds the grid and starts loading. It is
			// undone in onDestroy rather than onDestroyView, so the fragment stays subscribed
			// while only its view is gone.
			KtvApplication.getInstance().eventBus.register(this);
			super.initViews(view, inflater);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			KtvApplication.getInstance().eventBus.unregister(this);
		}

		/**
		 * Sets two columns; the cast relies on the grid layout's refreshable view being a
		 * GridView.
		 */
		@Override
		protected void setupRefreshView(PullToRefreshAdapterViewBase<?> refreshView) {
			((android.widget.GridView) refreshView.getRefreshableView()).setNumColumns(2);
		}

		@Override
		protected BaseRequestTask<List<MvTemplateAdapter>> createRequest() {
			return new MvTemplateListRequest();
		}

		/**
		 * Left empty; this screen only needs what the base adapter shows.
		 */
		@Override
		protected void onDataLoaded(List<MvTemplateAdapter> data, boolean isAppend) {
		}

		/**
		 * Left empty; template choices reach this fragment through the event bus handlers below
		 * instead of row clicks.
		 */
		@Override
		protected void onListItemClick(AdapterView<?> parent, int position, ItemAdapter<MvTemplateAdapter> adapter) {
		}

		/**
		 * Long clicks have no action on this screen.
		 */
		@Override
		protected void onListItemLongClick(int position, ItemAdapter<MvTemplateAdapter> adapter) {
		}

		/**
		 * 点了模板：播放它的示例视频
		 */
		public void onEventMainThread(TemplateChooseEvent event) {
			// The event bus names this method for delivery on the main thread, which the handler
			// needs because it touches views.
			openRecommendSong(this, event);
		}

		/**
		 * 用这个模板：收费的模板第一次用时先说明价格，然后选相册
		 */
		public void onEventMainThread(TemplateSelectEvent event) {
			// Captured as final locals so the anonymous TaskTipHost can read them later.
			final MvTemplateEntity template = event.template;
			final FragmentActivity activity = getActivity();
			TaskTipHost next = new TaskTipHost() {
				@Override
				public void onTipConfirmed() {
					// Clears photos picked for an earlier template before the album opens.
					MvSelectionManager.getInstance().clearSelection();
					Intent intent = new Intent(activity, SelectAlbumActivity.class);
					// The range goes out as two extras; e.g. a template with min 3 and max 9 sends
					// minCount 3 and maxCount 9, along with templateId and bsId.
					intent.putExtra("templateId", template.getId());
					intent.putExtra("bsId", template.getBsId());
					intent.putExtra("maxCount", template.getMaxImageCount());
					intent.putExtra("minCount", template.getMinImageCount());
					startActivity(intent);
				}
			};
			// A charged template runs the price tip task, which is given next to continue with. A
			// free template (kCoin 0) calls onTipConfirmed directly and opens the album at once.
			if (template.getkCoin() > 0) {
				new ChargeMvTemplateTipTask(template.getkCoin(), next, activity).execute();
			} else {
				next.onTipConfirmed();
			}
		}

		/**
		 * 取模板的示例视频（推荐歌曲做成的MV）并在对话框里播放；取不到时可以重试
		 */
		public static void openRecommendSong(final SelectMvTemplateFg fragment, final TemplateChooseEvent event) {
			final FragmentActivity activity = fragment.getActivity();
			// The event can arrive after the fragment has detached, when getActivity returns null;
			// then nothing is shown.
			if (activity == null) {
				return;
			}
			// Shows a wait indicator on the host activity; both outcomes below hide it first.
			fragment.hostActivity.showLoading(R.string.please_wait);
			new MvTemplateDemoRequest(event.template.getId()).executeAsync(new RequestCallback2<String>() {
				@Override
				public void onSuccess(String url, BaseResultJson json) {
					fragment.hostActivity.hideLoading();
					// The player dialog gets the activity, plus a TemplateLoadingCallback tied to
					// this fragment; the template name is used as the video title.
					new VideoPlayDialog(activity, new TemplateLoadingCallback(fragment)).play(url, event.template.getName());
				}

				@Override
				public void onFailure(BaseResultJson json) {
					fragment.hostActivity.hideLoading();
					// Built before the dialog, so the refresh button reruns the same fetch for the
					// same event.
					final TemplateReloadTask reload = new TemplateReloadTask(fragment, event);
					// Shows the server's tip with refresh and cancel buttons; cancel has no
					// listener and only closes the dialog.
					DialogUtil.showConfirmDialog(activity, json.clientForTip, "", activity.getString(R.string.hint_refresh),
							activity.getString(R.string.cancel), new ItemClickListener() {
								@Override
								public void onClick(View view, int position) {
									reload.reload();
								}
							}, null);
				}

				@Override
				public boolean isActivityGone() {
					// Lets the request callback tell whether the screen is gone: true once the
					// fragment is destroyed or the activity is finishing.
					return fragment.destroyed || activity.isFinishing();
				}
			});
		}
	}
}
