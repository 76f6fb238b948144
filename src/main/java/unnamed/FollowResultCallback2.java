/*
 * Finishes a follow request for one row. Each outcome dismisses the loading dialog. Success stores
 * the returned relation type and refreshes the list, while failures show a toast.
 */
package unnamed;

final class FollowResultCallback2 implements FollowListener {

	@Override
	public void onEmpty() {
		item.loadingDialog.dismiss();
		if (!ConnectionManager.getInstance().isConnected())
			ToastUtil.show(R.string.offline_info);
		else
			ToastUtil.show(R.string.network_error);
	}

	@Override
	public void onSuccess(String type) {
		item.loadingDialog.dismiss();
		item.personInfo.type = type;
		item.owner.notifyDataSetChanged();
	}

	@Override
	public void onError() {
		item.loadingDialog.dismiss();
		ToastUtil.show(R.string.network_error);
	}
	private FriendItem2 item;
	FollowResultCallback2(FriendItem2 item) {
		this.item = item;
	}
}
