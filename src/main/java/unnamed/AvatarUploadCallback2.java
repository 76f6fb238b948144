/*
 * Reports avatar upload results to CoinMainActivity: a non-null result refreshes its user header
 * and task list, a null one shows a fixed toast, and errors toast the given message, or a generic
 * text when it is empty.
 */
package unnamed;

import com.iflytek.coin.ui.CoinMainActivity;

public final class AvatarUploadCallback2 implements AvatarUploadCallback
{
	private CoinMainActivity activity;
	

	public AvatarUploadCallback2(CoinMainActivity mainActivity)
	{
		activity = mainActivity;
	}
	

	@Override
	public final void onUploadResult(PhotoUploadState data)
	{
		if (data != null)
		{
			CoinMainActivity.getUserHeaderView(activity).refresh();
			CoinMainActivity.getTaskListView(activity).refresh();
		}
		else
		{
			ToastUtil.showToast("头像上传成功");
		}
	}
	

	@Override
	public final void onUploadError(String message)
	{
		if (StrUtils.isNotEmpty(message))
		{
			ToastUtil.showToast(activity.getString(R.string.upload_failed) + message);
		}
		else
		{
			ToastUtil.showToast(R.string.upload_error);
		}
	}
}
