/*
 * Popup bar in the home activity that announces queued notifications of three types kept by
 * ChatMsgManager: type 1 chat data, type 2 system push data, type 3 a user list. showForType fills
 * in the text, slides the bar up and stores the shown type in the bar's tag. A click on the bar
 * opens the matching screen, while a click on the action button only discards the type. Both then
 * remove that type and show the next one, hiding the bar when getNextType gives -1. With a null
 * tag, either click just slides the bar down.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.chat.entitys.ChattingData;
import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.activitys.ChatActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.activitys.KtvUserInfoActivity;
import com.torbevo.kalaok.activitys.NewKFriendMsgActivity;
import com.torbevo.kalaok.activitys.PushSystemActivity;
import com.torbevo.kalaok.entitys.MsgListGroupInfo;
import com.torbevo.kalaok.entitys.PushSystemData;
import com.torbevo.kalaok.entitys.UserInfo;

import java.util.List;

public final class PopupHolder extends BaseInflatedView implements
		View.OnClickListener {

	private TextView messageText;

	/**
	 * Its tag holds the last type shown; null means no type has been shown.
	 */
	public android.view.View bar;
	public ImageView actionButton;
	public HomeFragmentActivity homeActivity;

	public PopupHolder(Activity activity, int viewId) {
		super(activity,R.layout.popup_msg_show);
		homeActivity = (HomeFragmentActivity) activity;
	}

	@Override
	public final void bindViews(View view) {
		bar = view.findViewById(R.id.view_chat_pop_msg_show_bar);
		bar.setOnClickListener(this);

		actionButton = (ImageView) view
				.findViewById(R.id.img_chat_pop_msg_show_action);
		actionButton.setOnClickListener(this);

		messageText = (TextView) view.findViewById(R.id.text_chat_pop_msg_show);
	}

	/**
	 * Slides the bar by its own height, down (0 to height) when toBottom is true and up otherwise,
	 * over 600 ms. fillAfter keeps the end position drawn, and the visibility is set at once
	 * rather than when the slide ends.
	 */
	private void animateBar(boolean toBottom) {

		TranslateAnimation ta = null;

		ta = new TranslateAnimation(0.0f, 0.0f, toBottom ? 0.0f : bar
				.getHeight(), toBottom ? bar.getHeight() : 0.0f);
		if(bar.getVisibility() == View.INVISIBLE) {
			ta.setRepeatMode(Animation.REVERSE);
		}
		ta.setDuration(600);
		ta.setFillBefore(true);
		ta.setFillAfter(true);

		bar.startAnimation(ta);

		bar.setVisibility(toBottom ? View.GONE : View.VISIBLE);
	}

	public void hideBar() {

		// A running slide is cancelled and detached first, so the bar disappears at once instead
		// of finishing it.
		Animation currentAnimation = bar.getAnimation();

		if (currentAnimation != null) {
			currentAnimation.cancel();
			bar.setAnimation(null);
		}

		bar.setVisibility(View.GONE);
	}

	@Override
	public final void onClick(View v) {
		if (v == actionButton) {

			// With no shown type, the action button just slides the bar away; otherwise it
			// discards the shown type without opening anything.
			if (bar.getTag() == null) {
				animateBar(true);
			} else {

				int type = (Integer) bar.getTag();
				ChatMsgManager manager = ChatMsgManager.getInstance();

				manager.remove(type);

				int nextType = manager.getNextType();
				if (nextType == -1) {
					hideBar();
				} else {
					showForType(nextType);
				}
			}
		} else if (v == bar) {

			if (bar.getTag() == null) {
				animateBar(true);
			} else {

				int type = (Integer) bar.getTag();

				// Each branch removes the type only after opening its screen; getNextType then
				// picks what to show next, and -1 means nothing is left.
				if (type == 1) {
					ChatMsgManager chatManager = ChatMsgManager.getInstance();
					ChattingData data = chatManager.loadObject(
							type, ChattingData.class);

					if (null != data) {

						int count = chatManager.getCount(type);

						// Several pending chats open the message list, which needs a login; a
						// single chat opens directly.
						if (count > 1) {
							if (ToastUtil.checkLogin(activity)) {
								Intent intent = new Intent(homeActivity,
										NewKFriendMsgActivity.class);
								homeActivity.startActivity(intent);
							}
						} else {
							ChatActivity.start(activity, data);
						}
						chatManager.remove(type);
					}
					int nextType = chatManager.getNextType();
					if (nextType == -1) {
						hideBar();
					} else {
						showForType(nextType);
					}
				} else if (type == 2) {
					ChatMsgManager chatManager = ChatMsgManager.getInstance();
					PushSystemData data = chatManager.loadObject(type,
							PushSystemData.class);
					if (null != data) {
						PushSystemActivity.start(activity);
						chatManager.remove(type);
					}
					int nextType = ChatMsgManager.getInstance().getNextType();
					if (nextType == -1) {
						hideBar();
					} else {
						showForType(nextType);
					}
				} else if (type == 3) {
					ChatMsgManager chatManager = ChatMsgManager.getInstance();
					List<UserInfo> list = ChatMsgManager.getInstance()
							.getUsers();
					// Opens the profile of the last user in the list, the same user whose name
					// showForType displays.
					if (null != list && list.size() > 0) {
						KtvUserInfoActivity.start(activity,
								list.get(list.size() - 1).uid,
								list.get(list.size() - 1).username);
						chatManager.remove(type);
					}
					int nextType = chatManager.getNextType();
					if (nextType == -1) {
						hideBar();
					} else {
						showForType(nextType);
					}
				}

			}

		}
	}

	public final void showForType(int type) {

		// When continue runs, type has been set to nextType, so the retry loads the next type.
		while (true) {
			// With the notify switch off nothing is shown, though type 1 still sends message 1 to
			// the home handler.
			if (!UserPrefs.getInstance().isSwitchNotifyOn()) {

				if (type == 1) {
					homeActivity.handler.sendEmptyMessage(1);
				}

				return;
			}

			if (type == 1) {

				ChatMsgManager chatManager = ChatMsgManager.getInstance();
				ChattingData data = chatManager.loadObject(type,
						ChattingData.class);
				// Sent whenever type 1 is processed with the switch on, before the data check.
				homeActivity.handler.sendEmptyMessage(1);

				if (null == data) {
					ChatMsgManager.getInstance().remove(type);
					hideBar();
					return;
				}
				// When count is above 1, the single-sender text is replaced by the "more" text
				// followed by the count; a count of 3 gives that text plus "3".
				int count = ChattingDataStore.getNewMsgCount();
				if (data.type == 2) {

					// messages of the room the user is in are dropped; check the next one
					if (UserSession.isInRoom()
							&& data.groupId.equalsIgnoreCase(String
									.valueOf(UserSession.room.groupId))) {
						ChatMsgManager.getInstance().remove(type);
						int nextType = ChatMsgManager.getInstance().getNextType();
						if (nextType == -1) {
							hideBar();
							return;
						} else {
							type = nextType;
							continue;
						}
					} else {
						if (!data.canNotify) {
							hideBar();
							return;
						} else {

							MsgListGroupInfo info = StrUtils
									.findGroupInfo(data.groupId);
							// A group without a known, non-blank name leaves the bar and its tag
							// as they were.
							if (info == null || StrUtils.isBlank(info.name))
								return;

							String message = info.name
									+ KtvApplication
										.getInstance().getString(R.string.ktv_request_pop_msg_show);
							if (count > 1) {
								message = KtvApplication.getInstance().getString(
										R.string.ktv_request_pop_msg_show_more)
										+ count;
							}

							messageText.setText(message);
							// Only a hidden bar slides up; a bar already showing just gets the new
							// text and tag.
							if (bar.getVisibility() != View.VISIBLE) {
								animateBar(false);
							}

							// onClick reads this tag to know which type it acts on.
							bar.setTag(type);
						}
					}
				} else {
					String message = data.userInfo.username
							+ KtvApplication.getInstance().getString(R.string.ktv_request_pop_msg_show);
					if (count > 1) {
						message = KtvApplication.getInstance().getString(
								R.string.ktv_request_pop_msg_show_more)
								+ count;
					}

					messageText.setText(message);
					if (bar.getVisibility() != View.VISIBLE) {
						animateBar(false);
					}

					bar.setTag(type);
				}
			} else if (type == 2) {

				PushSystemData data = ChatMsgManager
						.getInstance().loadObject(type, PushSystemData.class);

				SharedPreferences sp = activity.getSharedPreferences(
						"user_table",
						Context.MODE_PRIVATE);
				// Push pop-ups follow the push_swich preference in user_table, which defaults to
				// on; when it is off, the bar is left unchanged.
				boolean isOpen = sp.getBoolean("push_swich", true);
				if (isOpen) {
					if (null == data) {
						ChatMsgManager.getInstance().remove(type);
						hideBar();
						return;
					}

					int count = ChatMsgManager.getInstance().getCount(type);

					String message = KtvApplication.getInstance().getString(
							R.string.ktv_system_push_msg_pop_show);
					if (count > 1) {
						message = KtvApplication.getInstance().getString(
								R.string.ktv_system_push_msg_pop_show_more)
								+ count;
					}

					messageText.setText(message);
					if (bar.getVisibility() != View.VISIBLE) {
						animateBar(false);
					}
					bar.setTag(type);
				} else {
					return;
				}
			} else if (type == 3) {

				List<UserInfo> list = ChatMsgManager.getInstance().getUsers();

				if (null == list || list.size() == 0) {
					ChatMsgManager.getInstance().remove(type);
					hideBar();
					return;
				}

				String message = KtvApplication.getInstance().getString(
						R.string.ktv_system_new_friend);
				// Shows the last user's name followed by the new-friend text.
				String username = list.get(list.size() - 1).username;
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(username).append(message);
				message = stringBuilder.toString();

				messageText.setText(message);
				if (bar.getVisibility() != View.VISIBLE) {
					animateBar(false);
				}
				bar.setTag(type);
			}
			break;
		}
	}

	/**
	 * Clears all queued types in ChatMsgManager, depending on the given type. Type 1 clears only
	 * when its data is present and is either not a group message or may notify. Type 2 clears only
	 * with the push switch on. Any other type clears unconditionally, and type 1 with no data
	 * clears nothing.
	 */
	public void dismissForType(int type) {

		if (type == 1) {

			ChatMsgManager chatManager = ChatMsgManager.getInstance();
			ChattingData data = chatManager.loadObject(type,
					ChattingData.class);

			if (data != null) {
				if (data.type != 2) {
					ChatMsgManager.getInstance().clear();
				} else {
					if (data.canNotify) {
						ChatMsgManager.getInstance().clear();
					}
				}
			}
		} else if (type == 2) {

			SharedPreferences sp = activity.getSharedPreferences(
					"user_table", Context.MODE_PRIVATE);
			boolean isOpen = sp.getBoolean("push_swich", true);
			if (isOpen) {
				ChatMsgManager.getInstance().clear();
			}
		} else {
			ChatMsgManager.getInstance().clear();
		}
	}
}
