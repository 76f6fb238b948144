/*
 * Holds one set of share content and hands it to each channel's invoker, listening for every
 * channel's result. WeChat gets the title, text, link and thumbnail; QQ and QZone get the title,
 * image URL, link and text; Sina Weibo gets only the text and thumbnail. Each callback turns its
 * outcome into one of three toasts: done, cancelled or not done. setShareData must run before
 * sharing, or the fields are null.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.iflytek.share.ShareConstants;
import com.iflytek.share.ShareInvoker;
import com.iflytek.share.ShareToQQListener;
import com.iflytek.share.ShareToSinaWeiboInvoker;
import com.iflytek.share.ShareToWechatInvoker;
import com.iflytek.share.ShareToWeixinListener;
import com.torbevo.kalaok.activitys.R;

/**
 * 要分享的内容（缩略图、图片地址、标题、文字、链接），分享到微信、QQ、QQ空间或新浪微博，结果用提示告诉用户
 */
public final class ShareHelper implements ShareToWeixinListener, ShareToQQListener, ShareToSinaWeiboInvoker.ISinaWeiboListener {
	private Activity activity;
	private Bitmap thumb;
	private String imageUrl;
	private String title;
	private String content;
	private String url;

	public ShareHelper(Activity activity) {
		this.activity = activity;
	}

	public void setShareData(Bitmap thumb, String imageUrl, String title, String content, String url) {
		this.thumb = thumb;
		this.imageUrl = imageUrl;
		this.title = title;
		this.content = content;
		this.url = url;
	}

	/**
	 * 1：微信好友，2：朋友圈
	 */
	public void shareToWeixin(int shareType) {
		// A new invoker is made for each share, with this object as its listener.
		new ShareToWechatInvoker(activity).shareToWeixinWebPage(title, content, url, thumb, shareType, this);
	}

	public void shareToQQ() {
		// The app's name is passed along with the QQ share.
		new ShareInvoker(activity).shareToQQ(title, imageUrl, url, content, null, activity.getString(R.string.app_name), this);
	}

	public void shareToQZone() {
		new ShareInvoker(activity).shareToQZone(title, imageUrl, url, content, this);
	}

	public void shareToSinaWeibo() {
		new ShareToSinaWeiboInvoker(activity, this).share(null, content, thumb);
	}

	@Override
	public void onShareToWeixinResult(int result) {
		// Any result other than OK or user cancel shows the not-done text.
		ToastUtil.show(result == ShareConstants.WEIXINSHARE_OK ? R.string.share_done
				: result == ShareConstants.WEIXINSHARE_USER_CANCEL ? R.string.share_cancelled : R.string.share_not_done);
	}

	@Override
	public void onShareToQQSuccess() {
		ToastUtil.show(R.string.share_done);
	}

	@Override
	public void onShareToQQFail() {
		ToastUtil.show(R.string.share_not_done);
	}

	@Override
	public void onShareToQQCancel() {
		ToastUtil.show(R.string.share_cancelled);
	}

	@Override
	public void onSucess() {
		ToastUtil.show(R.string.share_done);
	}

	@Override
	public void onFail() {
		ToastUtil.show(R.string.share_not_done);
	}

	@Override
	public void onCancel() {
		ToastUtil.show(R.string.share_cancelled);
	}
}
