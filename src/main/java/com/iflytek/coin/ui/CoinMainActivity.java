/*
 * K-coin center screen. It shows the user's name and balance in a header, adds newbie and daily
 * task-list fragments to their containers, and fills the goods list through GoodsListPresenter.
 * onCreate wires all of this, then refreshes the goods and the header. The header shows cached
 * session values at once and then starts a background user-info load. Public static accessors let
 * outside callback classes, such as the avatar upload callback, reach the private views and the
 * newbie task presenter.
 */
package com.iflytek.coin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.coin.entity.ECoinTaskCategory;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.utils.EditUserPhotoUtils;
import com.iflytek.utils.EditUserPhotoUtils.PhotoUploadType;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;

import unnamed.AvatarUploadCallback2;
import unnamed.BackgroundTask;
import unnamed.GoodsListPresenter;
import unnamed.PagedRequest;
import unnamed.RequestView;
import unnamed.ToastUtil;
import unnamed.UserInfoLoadTask;
import unnamed.UserSession;

/**
 * K 币中心：我的 K 币，新手任务和每日任务（完成后领奖励），充值的 K 币
 */
public class CoinMainActivity extends BaseFragmentActivity implements RequestView {

	/**
	 * The balance text. UserHeaderView.refresh writes it, and callbacks reach it through
	 * getCoinTextView.
	 */
	private TextView coinTextView;
	private UserHeaderView userHeaderView;
	private CoinTaskFragment newbieTasks;
	private CoinTaskFragment dailyTasks;
	private GoodsListPresenter goods;

	/** 以下静态方法供外部回调类访问本界面的成员 **/
	public static TextView getCoinTextView(CoinMainActivity activity) {
		return activity.coinTextView;
	}

	public static UserHeaderView getUserHeaderView(CoinMainActivity activity) {
		return activity.userHeaderView;
	}

	/**
	 * 新手任务的列表（上传头像等任务在这里）
	 */
	public static PagedRequest getTaskListView(CoinMainActivity activity) {
		// This reads the newbie fragment's presenter, which is null until that fragment's
		// onCreateView has run. The fragment transaction commits asynchronously, so right after
		// onCreate this can still return null.
		return activity.newbieTasks.presenter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coin_main_activity_layout);
		coinTextView = (TextView) findViewById(R.id.tv_coin);
		// UserHeaderView looks up coin_user_name, so it has to be built after setContentView. Its
		// refresh also writes coinTextView, which is assigned just above.
		userHeaderView = new UserHeaderView(this);
		newbieTasks = CoinTaskFragment.newInstance(ECoinTaskCategory.NEWBIE);
		dailyTasks = CoinTaskFragment.newInstance(ECoinTaskCategory.DAILY);
		// Both fragments go into their fixed containers in a single transaction.
		getSupportFragmentManager().beginTransaction().add(R.id.coin_newbie_tasks, newbieTasks)
				.add(R.id.coin_daily_tasks, dailyTasks).commit();
		// The presenter's adapter is bound to the goods list before refresh runs, so loaded rows
		// appear there directly.
		goods = new GoodsListPresenter(this, this);
		((ListView) findViewById(R.id.coin_goods_list)).setAdapter(goods.getItems());
		goods.refresh();
		userHeaderView.refresh();
	}

	/**
	 * 上传头像的任务：选好、裁好的头像在这里上传，传完刷新头部和任务
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every request and result code is forwarded without filtering; the photo utility decides
		// whether the result belongs to the avatar flow.
		EditUserPhotoUtils.getInstance().onActivityResult(requestCode, resultCode, data, PhotoUploadType.AVATAR,
				new AvatarUploadCallback2(this));
	}

	@Override
	public void showResult(BaseResultJson json) {
		// Codes 100 and 106 count as success (106 means no more pages, as in
		// CommonListViewFragment.isRequestSuccess). Any other code shows the server's tip text in
		// a toast.
		if (json.code != 100 && json.code != 106) {
			ToastUtil.show(json.clientForTip);
		}
	}

	@Override
	public boolean isViewReady() {
		// This always reports ready; the activity makes no lifecycle check here.
		return true;
	}

	@Override
	protected String getPageName() {
		return "K币中心";
	}

	/**
	 * 头部：昵称和 K 币数；refresh 从服务器取回最新的 K 币数
	 */
	public static class UserHeaderView {
		private CoinMainActivity activity;
		private TextView nameText;

		UserHeaderView(CoinMainActivity activity) {
			this.activity = activity;
			this.nameText = (TextView) activity.findViewById(R.id.coin_user_name);
		}

		public void refresh() {
			// Cached session values appear immediately; UserInfoLoadTask then fetches fresh data
			// in the background to bring the latest balance.
			nameText.setText(UserSession.currentUser.username);
			activity.coinTextView.setText(String.valueOf(UserSession.currentUser.kCoin));
			new BackgroundTask<Object>().executeWithResult(new UserInfoLoadTask(activity));
		}
	}
}
