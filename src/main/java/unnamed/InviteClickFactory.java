/*
 * Creates the click listener for the invite screen's share buttons and holds the invite key they
 * all read. inviteKey is assigned from outside; while it is null, every click only shows a loading
 * toast. The listener picks a channel by view id: WeChat moments or friend, Sina Weibo, SMS, QZone
 * or the QQ client. It also serves as each share SDK's result listener and toasts shared or not
 * shared.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.iflytek.req.factory.bean.InviteKeyBean;
import com.iflytek.room.ui.InviteFriActivity;
import com.iflytek.share.ShareInvoker;
import com.iflytek.share.ShareToQQListener;
import com.iflytek.share.ShareToSinaWeiboInvoker;
import com.iflytek.share.ShareToWechatInvoker;
import com.iflytek.share.ShareToWeixinListener;

/**
 * 邀请好友的各个分享渠道：都用同一个邀请 key，key 到了之前点击不分享
 */
public final class InviteClickFactory {

	public InviteFriActivity activity;
	public InviteKeyBean inviteKey;

	public InviteClickFactory(InviteFriActivity activity) {
		this.activity = activity;
	}

	public View.OnClickListener createClickListener() {
		return new InviteShareClick(this);
	}

	/**
	 * 邀请文字：邀请信息后面跟邀请链接
	 */
	String inviteText() {
		// A missing info becomes empty and a missing URL is left off. For example, info "Join"
		// with URL u gives "Join u"; with no URL it gives just "Join".
		String info = inviteKey.getInviteInfo() == null ? "" : inviteKey.getInviteInfo();
		return inviteKey.getInviteUrl() == null ? info : info + " " + inviteKey.getInviteUrl();
	}

	static final class InviteShareClick implements View.OnClickListener, ShareToWeixinListener, ShareToQQListener,
			ShareToSinaWeiboInvoker.ISinaWeiboListener {
		private final InviteClickFactory factory;

		InviteShareClick(InviteClickFactory factory) {
			this.factory = factory;
		}

		@Override
		public void onClick(View v) {
			InviteKeyBean key = factory.inviteKey;
			if (key == null) {
				ToastUtil.show(R.string.invite_key_loading);
				return;
			}
			InviteFriActivity activity = factory.activity;
			String title = activity.getString(R.string.invite_title);
			int id = v.getId();
			// A view id that matches no branch does nothing.
			if (id == R.id.invite_by_wechat_circle) {
				// Moments and friend use the same call and differ only in the scene argument, 2
				// here and 1 in the next branch.
				new ShareToWechatInvoker(activity).shareToWeixinWebPage(title, key.getShareInviteDesc(), key.getInviteUrl(), null, 2, this);
			} else if (id == R.id.invite_by_wechat_friend) {
				new ShareToWechatInvoker(activity).shareToWeixinWebPage(title, key.getShareInviteDesc(), key.getInviteUrl(), null, 1, this);
			} else if (id == R.id.invite_by_sina_weibo) {
				new ShareToSinaWeiboInvoker(activity, this).share(null, factory.inviteText(), null);
			} else if (id == R.id.invite_by_sms) {
				// The SMS path starts an ACTION_SENDTO smsto: intent with the text as sms_body, so
				// no share result comes back and no toast follows.
				Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
				sms.putExtra("sms_body", factory.inviteText());
				activity.startActivity(sms);
			} else if (id == R.id.invite_by_qq_friend) {
				new ShareInvoker(activity).shareToQZone(title, key.getInviteImage(), key.getInviteUrl(), key.getShareInviteDesc(), this);
			} else if (id == R.id.invite_by_qq_client_friend) {
				new ShareInvoker(activity).shareToQQ(title, key.getInviteImage(), key.getInviteUrl(), key.getShareInviteDesc(), null,
						activity.getString(R.string.app_name), this);
			}
		}

		@Override
		public void onShareToWeixinResult(int result) {
			// Only result 0 counts as shared; any other WeChat result shows the not-shared toast.
			ToastUtil.show(result == 0 ? R.string.invite_shared : R.string.invite_not_shared);
		}

		@Override
		public void onShareToQQSuccess() {
			ToastUtil.show(R.string.invite_shared);
		}

		@Override
		public void onShareToQQFail() {
			ToastUtil.show(R.string.invite_not_shared);
		}

		@Override
		public void onShareToQQCancel() {
			ToastUtil.show(R.string.invite_not_shared);
		}

		@Override
		public void onSucess() {
			ToastUtil.show(R.string.invite_shared);
		}

		@Override
		public void onFail() {
			ToastUtil.show(R.string.invite_not_shared);
		}

		@Override
		public void onCancel() {
			ToastUtil.show(R.string.invite_not_shared);
		}
	}
}
