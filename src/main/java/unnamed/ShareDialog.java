/*
 * Dialog with one button per share channel plus cancel. Any click dismisses it first and then
 * calls the matching ShareHelper method. The WeChat friend and moments buttons pass types 1 and 2,
 * and cancel does nothing more.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.widget.ShareStatistics;

/**
 * 分享对话框：选一个去处分享 ShareHelper 里的内容
 */
public final class ShareDialog extends Dialog implements View.OnClickListener {
	public ShareStatistics shareStatistics;
	private ShareHelper shareHelper;

	public ShareDialog(Activity activity, ShareHelper shareHelper) {
		super(activity);
		this.shareHelper = shareHelper;
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_dialog);
		findViewById(R.id.share_wechat_friend).setOnClickListener(this);
		findViewById(R.id.share_wechat_circle).setOnClickListener(this);
		findViewById(R.id.share_qq).setOnClickListener(this);
		findViewById(R.id.share_qzone).setOnClickListener(this);
		findViewById(R.id.share_sina_weibo).setOnClickListener(this);
		findViewById(R.id.share_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Closed before sharing starts, so the dialog is gone while the share screen opens.
		dismiss();
		int id = v.getId();
		if (id == R.id.share_wechat_friend) {
			shareHelper.shareToWeixin(1);
		} else if (id == R.id.share_wechat_circle) {
			shareHelper.shareToWeixin(2);
		} else if (id == R.id.share_qq) {
			shareHelper.shareToQQ();
		} else if (id == R.id.share_qzone) {
			shareHelper.shareToQZone();
		} else if (id == R.id.share_sina_weibo) {
			shareHelper.shareToSinaWeibo();
		}
	}
}
