/*
 * Shows a slide-in tip bar in the room for pending chat notices, driven by onNotify from the chat
 * broadcast receiver. The panel's tag holds the type now shown. Taps on the toggle or the bar
 * clear that type in the ChatMsgManager singleton. The bar then shows the next pending type, or
 * hides when getNextType returns -1.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.chat.entitys.ChattingData;
import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;
import com.iflytek.onlinektv.msg.OnlineMsgUpdate;
import com.iflytek.onlinektv.usercard.PersonalCardEntrance;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.UserInfo;

import java.util.List;

public final class ChatTipPanel extends BaseInflatedView implements View.OnClickListener {
	private OnlineRoomFragmentActivity roomActivity;
	private View panelView;
	private ImageView toggleButton;
	private TextView messageText;

	public ChatTipPanel(Activity activity, int resId) {
		super(activity, R.layout.online_chat_tip);
		this.roomActivity = (OnlineRoomFragmentActivity) activity;
	}

	@Override
	public void bindViews(View view) {
		panelView = view.findViewById(R.id.chat_tip_layout);
		panelView.setOnClickListener(this);
		toggleButton = (ImageView) view.findViewById(R.id.tip_length_toggle);
		toggleButton.setOnClickListener(this);
		messageText = (TextView) view.findViewById(R.id.chat_msg_content);
	}

	/**
	 * Slides the panel vertically by its own height: from 0 to height when hiding, and from height
	 * to 0 when showing. It runs for 600 ms with fill before and after. Visibility is set right
	 * after the animation starts, so hiding makes the panel GONE at once.
	 */
	private void animatePanel(boolean hidingPanel) {
		TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, (float) (hidingPanel ? 0.0F : this.panelView.getHeight()),
				(float) (hidingPanel ? this.panelView.getHeight() : 0.0F));
		if (this.panelView.getVisibility() == View.INVISIBLE) {
			animation.setRepeatMode(Animation.REVERSE);
		}

		animation.setDuration(600L);
		animation.setFillBefore(true);
		animation.setFillAfter(true);
		this.panelView.startAnimation(animation);
		this.panelView.setVisibility(hidingPanel ? View.GONE : View.VISIBLE);
	}

	/**
	 * Removes the bar with no animation. Any running animation is cancelled and detached first,
	 * and then the panel state is reported through AppUtils2.setPanelState.
	 */
	private void hidePanel() {
		Animation animation = this.panelView.getAnimation();
		if (animation != null) {
			animation.cancel();
			this.panelView.setAnimation((Animation) null);
		}
		this.panelView.setVisibility(View.GONE);
		AppUtils2.setPanelState(roomActivity, true, 3);
	}

	@Override
	public void onClick(View view) {
		// With no tag yet, the toggle only slides the bar away. Otherwise it clears the shown type
		// and moves to the next pending type.
		if (view == toggleButton) {
			Object tag = this.panelView.getTag();
			if (tag == null) {
				animatePanel(true);
			} else {
				int tagType = ((Integer) tag).intValue();
				ChatMsgManager messageManager = ChatMsgManager.getInstance();
				messageManager.clearType(tagType);
				int nextType = messageManager.getNextType();
				if (nextType == -1) {
					this.hidePanel();
				} else {
					this.showForType(nextType);
				}
			}
		} else if (view == panelView) {
			Object tag = view.getTag();
			if (tag != null) {
				int tagType = ((Integer) tag).intValue();
				// Only a type-3 bar reacts to a tap. It opens the card of the last pending user,
				// who is the one named in the bar text, clears type 3 and advances.
				if (tagType == 3) {
					ChatMsgManager messageManager = ChatMsgManager.getInstance();
					List<UserInfo> pendingUsers = ChatMsgManager.getInstance().getPendingUsers();
					if (pendingUsers != null && pendingUsers.size() > 0) {
						PersonalCardDialog cardDialog = new PersonalCardDialog(activity, pendingUsers.get(pendingUsers.size() - 1).uid,
								PersonalCardEntrance.OFFLINE_MESSAGE_LIST);
						cardDialog.showCard();
						messageManager.clearType(tagType);
					}
					int nextType = messageManager.getNextType();
					if (nextType == -1) {
						this.hidePanel();
					} else {
						this.showForType(nextType);
					}
				}

			}
		}
	}

	/**
	 * Type 1 only posts OnlineMsgUpdate(true). Type 3 shows the last pending user's name followed
	 * by the flower string, slides the bar in if it is hidden, and tags it with 3. Other types, or
	 * an empty user list, change nothing.
	 */
	public void showForType(int notifyType) {
		if (notifyType == 1) {
			ChallengeService.getInstance().eventBus.post(new OnlineMsgUpdate(true));
		} else if (notifyType == 3) {
			List<UserInfo> users = ChatMsgManager.getInstance().getPendingUsers();
			if (users != null && users.size() > 0) {
				String msgContent = users.get(users.size() - 1).username + KtvApplication.getInstance().getString(R.string.online_send_flower);
				messageText.setText(msgContent);
				if (this.panelView.getVisibility() != View.VISIBLE) {
					this.animatePanel(false);
				}
				this.panelView.setTag(notifyType);
			}
		}
	}

	public void onNotify(int notifyType, boolean isCleared) {
		// When type 1 is cleared and no new messages remain, OnlineMsgUpdate(false) is posted. A
		// cleared type that is visibly shown goes through the toggle path so the bar advances. Any
		// other cleared type is only cleared in the manager.
		if (isCleared) {
			if (notifyType == 1 && ChattingDataStore.getNewMsgCount() <= 0) {
				ChallengeService.getInstance().eventBus.post(new OnlineMsgUpdate(false));
			}
			Object tag = this.panelView.getTag();
			if (this.panelView.getVisibility() == View.VISIBLE && tag != null && notifyType == ((Integer) tag).intValue()) {
				this.onClick(this.toggleButton);
			} else {
				ChatMsgManager.getInstance().clearType(notifyType);
			}
		} else {
			// dismissNotify runs for type 1 only if cached data exists and is not type 2 or has
			// canNotify set. For type 2 it runs only if push_swich is on (default true). For any
			// other type it always runs. showForType follows in every case.
			if (notifyType == 1) {
				ChattingData cachedData = ChatMsgManager.getInstance().loadData(notifyType, ChattingData.class);
				if (cachedData != null && (cachedData.type != 2 || cachedData.canNotify)) {
					ChatMsgManager.getInstance().dismissNotify();
				}
			} else if (notifyType == 2) {
				SharedPreferences prefs = this.activity.getSharedPreferences("user_table", 0);
				if (prefs.getBoolean("push_swich", true)) {
					ChatMsgManager.getInstance().dismissNotify();
				}
			} else {
				ChatMsgManager.getInstance().dismissNotify();
			}

			this.showForType(notifyType);
		}
	}
}
