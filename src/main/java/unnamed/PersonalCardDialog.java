/*
 * Shows a user profile card in a full-width dialog and acts on its buttons. The constructor builds
 * the dialog and hides buttons based on the entrance. showCard opens the dialog with action
 * buttons locked and requests the user's info. UserInfoResultCallback fills the card and unlocks
 * the buttons on success. The buttons then open photos, follow (via FollowResultCallback), send a
 * gift, post the user on the shared event bus, or start a chat.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;
import com.iflytek.onlinektv.usercard.PersonalCardEntrance;
import com.torbevo.kalaok.activitys.ChatActivity;
import com.torbevo.kalaok.activitys.UserPhotoActivity;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.entitys.PhotoInfo;
import com.torbevo.kalaok.entitys.UserInfo;

import java.util.ArrayList;
import java.util.List;

public final class PersonalCardDialog implements android.view.View.OnClickListener {
	Button avatarButton;
	ImageView avatarView;// 头像
	Activity activity;
	Button sendGiftButton;
	TextView signatureView;// 签名
	UserInfo userInfo;
	PersonalCardEntrance entrance;
	ImageView genderIcon;// 性别
	TextView birthdayView;
	/**
	 * Uid of the user whose card is shown; compared with the session uid so a user cannot open
	 * their own card.
	 */
	private int targetUid;
	KtvPersosnInfo personInfo;
	Button inviteButton;
	private View closeButton;// 取消
	TextView nicknameView;
	private Dialog dialog;
	Button followButton;//关注,取消关注纯文字
	Button chatButton;//聊天

	public PersonalCardDialog(Activity mainactivity, int i,
			PersonalCardEntrance presonalcardengrance) {
		activity = mainactivity;
		targetUid = i;
		entrance = presonalcardengrance;
		// The dialog width is set to the screen width from ScreenInfo.
		dialog = new Dialog(activity, R.style.TransparentDialog);
		dialog.setContentView(R.layout.personal_card);
		dialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
		param.width = ScreenInfo.getInstance(activity).width;
		dialog.getWindow().setAttributes(param);
		dialog.getWindow().setWindowAnimations(R.style.dialogstyle);

		closeButton = dialog.findViewById(R.id.btn_close);
		avatarButton = (Button) dialog.findViewById(R.id.btn_followphoto);
		sendGiftButton = (Button) dialog.findViewById(R.id.btn_edit);
		avatarView = (ImageView) dialog.findViewById(R.id.iv_user_photo);
		genderIcon = (ImageView) dialog.findViewById(R.id.iv_sex);
		nicknameView = (TextView) dialog.findViewById(R.id.tv_user_name);
		birthdayView = (TextView) dialog.findViewById(R.id.user_age);
		signatureView = (TextView) dialog.findViewById(R.id.tv_signature);
		followButton = (Button) dialog.findViewById(R.id.bt_q_add);
		inviteButton = (Button) dialog.findViewById(R.id.bt_invited);
		chatButton = (Button) dialog.findViewById(R.id.bt_invited_to_chat);
		// Every button, the avatar and the close view share this object as listener; onClick tells
		// them apart by reference.
		avatarButton.setOnClickListener(this);
		sendGiftButton.setOnClickListener(this);
		followButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
		// BAGNDANG, SING_HISTORY, OFFLINE_MESSAGE_LIST and PERSONAL_CHAT hide the invite button.
		// XIAOHUAN also hides the gift button and relabels chat. Other entrances keep every
		// button.
		switch (presonalcardengrance) {
		case BAGNDANG:
		case SING_HISTORY:
		case OFFLINE_MESSAGE_LIST:
		case PERSONAL_CHAT:{
			inviteButton.setVisibility(View.GONE);
			break;
		}
			

		case XIAOHUAN:{
			sendGiftButton.setVisibility(View.GONE);
			inviteButton.setVisibility(View.GONE);
			chatButton.setText(activity.getString(R.string.text_apply_sug));
			break;
		}
			
		}
		
	}

	public final void showCard() {
		// Opening your own card only shows a toast; no dialog or request is made.
		if (targetUid == UserSession.current.uid) {
			ToastUtil.showToast(activity
					.getString(R.string.usercard_yourself_tip));
			return;
		} else {
			dialog.show();
			// Action buttons stay unclickable until UserInfoResultCallback gets a code-100 reply;
			// on failure they remain locked, while the avatar and close view still respond.
			avatarButton.setClickable(false);
			sendGiftButton.setClickable(false);
			followButton.setClickable(false);
			inviteButton.setClickable(false);
			chatButton.setClickable(false);
			AppUtils2.loadUserInfo(activity, targetUid,
					new UserInfoResultCallback(this));
			return;
		}
	}

	final void updateFollowLabel(String s) {
		// A type of "BOTH" or "FOLLOW" gets the cancel-follow label. Any other value, including
		// null, gets the follow label.
		if ("BOTH".equals(s) || "FOLLOW".equals(s))
			followButton.setText(activity.getString(R.string.cacelPay));
		else
			followButton.setText(activity.getString(R.string.payattention));
	}

	@Override
	public final void onClick(View view) {
		if (view == avatarView) {
			if (userInfo != null) {
				List<PhotoInfo> photos = userInfo.photos;

				// Only photos with a non-empty bigPic are passed on, and the viewer opens at index
				// 0. With no photos at all, a toast is shown instead.
				if(photos!=null && photos.size()!=0){
					
				ArrayList<PhotoInfo> list = new ArrayList<PhotoInfo>();
				
				for (PhotoInfo pi : photos) {
					if(AppUtils2.isNotEmpty(pi.bigPic)){
						list.add(pi);
					}
				}
				UserPhotoActivity.a(activity, list, 0);
					
					
				}else{
					ToastUtil.showToast(activity.getString(R.string.usercard_no_photo));
						
				}
				

			}
		} else if (view == followButton) {// 关注
			// Two network checks apply: checkNetwork first, then the connection manager. The else
			// below pairs with the userInfo check, not with checkNetwork.
			if (ToastUtil.checkNetwork(activity))
				if (userInfo != null) {
					if (userInfo.uid == UserSession.current.uid)
						ToastUtil.showToast(R.string.noPayYourself);
					else if (!ConnectionManager.getInstance().isConnected())
						ToastUtil
								.showToast(R.string.checkNetTip);
					else {
						// The follow button stays locked until FollowResultCallback handles the
						// reply, which blocks duplicate follow requests.
						followButton.setClickable(false);
						AppUtils2.followUser(activity, userInfo,
								new FollowResultCallback(this));
					}

				} else {
					ToastUtil.showToast(R.string.unknow_error);
					return;
				}
		} else if (view == avatarButton) {
			// clicks on this button are ignored

		} else if (view == sendGiftButton) {
			AppUtils2.sendGift(activity,userInfo.uid);

		} else if (view == inviteButton) {
			if(!ToastUtil.checkNetwork(activity)){
				return;
			}
			// Outside the online room activity, the host activity is finished before posting, so
			// the user found on the bus is handled elsewhere.
			if (!(activity instanceof OnlineRoomFragmentActivity)) {
				activity.finish();
			}
			EventBusHolder2.getInstance().eventBus.post(this.userInfo);
			dialog.dismiss();

		} else if (view == chatButton) {
			if(!ToastUtil.checkNetwork(activity)){
				return;
			}
			if(userInfo!=null){
				if (userInfo.uid == UserSession.current.uid) {
					ToastUtil.showToast(R.string.noSendMessToYou);
				} else if (PersonalCardEntrance.PERSONAL_CHAT == entrance) {
					ToastUtil.showToast(R.string.tips_have_been_chatting);
				} else {
					ChatActivity.startAcitivty(activity, personInfo);

				}
				// After a non-null user, the dialog closes whichever of the three branches ran.
				dialog.dismiss();
			}else{
				ToastUtil.showToast(R.string.unknow_error);
			}

		} else if (view == closeButton) {
			dialog.dismiss();
		}

	}

}
