package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.NodeDataBase;
import com.torbevo.kalaok.entitys.GiftInfo;

public final class GiftSendListener implements GiftSelectListener {
	private GiftDialog giftDialog;

	public GiftSendListener(GiftDialog giftDialog) {
		this.giftDialog = giftDialog;
	}

	@Override
	public void onGiftSelected(GiftInfo giftInfo) {
		// The toast is shown before the request is built, so it appears whatever happens to the
		// send.
		ToastUtil.showToast(giftDialog.activity, R.string.online_send_seccess,
				R.string.online_gift_sending);
		ChallengeService challengeService = ChallengeService.getInstance();
		String gid = giftInfo.gid;

		EventDispatcher dispatcher = EventDispatcher.getInstance();

		// Each request takes the node connection's next request id; the post-increment keeps
		// numbers unique per send.
		NodeDataBase nodeData = new NodeDataBase(NodeRequestManager.getInstance().requestId++);
		nodeData.setNodeDataObject("ct", 1);
		nodeData.setNodeDataObject("id", gid);
		// A dialog opened from a user's card sends the gift to that user.
		if (giftDialog.targetUid != null) {
			nodeData.setNodeDataObject("tar", giftDialog.targetUid);
		}
		challengeService.useProp(nodeData);
		giftDialog.dialog.dismiss();
	}
}
