/*
 * A challenge song-list row with two layouts: a plain row when the song has no challenger user,
 * and a challenge row that shows both owner and challenger when it has one. bindView picks the
 * layout through setActionVisibility and sets a rank number or gender badge from the index. It
 * styles the action button by whether the current user owns the song and whether it is allowed,
 * then shows or hides the history and delete links. The holder is stored by bindView and used by
 * onClick and the static helpers, so those need a prior bind.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.ihoupopstarclient.nodejs.response.SongItemInfo;
import com.iflytek.onlinektv.entity.ESongItemStatus;
import com.iflytek.onlinektv.entity.ESongResType;
import com.iflytek.onlinektv.songlist.OnlineKtvSongList;
import com.iflytek.onlinektv.usercard.PersonalCardEntrance;
import com.torbevo.kalaok.views.CircleImageView;

/**
 * 挑战赛歌曲列表项
 * 
 */
public final class SongListItem extends BaseListItem implements View.OnClickListener {

	/**
	 * Assigned in each bindView; null until the first bind.
	 */
	ChallengeViewHolder holder;

	public SongItemInfo songItemInfo;

	OnlineKtvSongList songList;

	/**
	 * 将操作按钮设为“允许上队列”样式
	 */
	static void showAllowUpQueue(SongListItem item) {
		// The same white-on-line style that bindView gives an allowed song not owned by the
		// current user.
		item.holder.actionButton.setBackgroundResource(R.drawable.btn_up_line);
		item.holder.actionButton.setTextColor(Color.parseColor("#FFFFFF"));
		item.holder.actionButton.setText(R.string.allow_up_queue);
		OnlineKtvSongList songList = item.songList;
	}

	/**
	 * 操作按钮随这首歌的下载显示进度，没在下载时恢复"允许上队列"样式
	 */
	static void updateDownloadState(SongListItem item) {
		SongDownloader downloader = SongDownloader.getInstance();
		String songNo = item.songItemInfo.getSongInfo().getSongNo();
		String type = String.valueOf(item.songItemInfo.getSongInfo().getType());
		// A progress of 100 or more counts as not downloading; e.g. 42 shows "42%", while 100
		// restores the allow style.
		if (downloader.isDownloading(songNo, type) && downloader.getProgress(songNo, type) < 100) {
			item.holder.actionButton.setText(downloader.getProgress(songNo, type) + "%");
		} else {
			showAllowUpQueue(item);
		}
	}

	@Override
	public Object createHolder(View parent) {

		ChallengeViewHolder holder = new ChallengeViewHolder(this);

		holder.avatar = (CircleImageView) parent.findViewById(R.id.ph_poster);
		holder.songName = (TextView) parent.findViewById(R.id.ph_song_name);
		holder.ownerAvatar = (CircleImageView) parent.findViewById(R.id.ph_owner_user_icon);
		holder.ownerName = (TextView) parent.findViewById(R.id.ph_owner_user_name);
		holder.timeText = (TextView) parent.findViewById(R.id.ph_songtime);
		holder.actionButton = (Button) parent.findViewById(R.id.ph_operate_lb);
		holder.singerName = (TextView) parent.findViewById(R.id.ph_owner_song_name);
		holder.statusText = (TextView) parent.findViewById(R.id.ph_status_tv);
		holder.rowLayout = parent.findViewById(R.id.ph_row_lay);
		holder.progressLayout = parent.findViewById(R.id.ph_progress_lay);
		holder.countText = (TextView) parent.findViewById(R.id.ph_user_count);
		holder.genderIcon = (ImageView) parent.findViewById(R.id.ph_user_sex);
		holder.titleText = (TextView) parent.findViewById(R.id.ph_ht_title);
		holder.subtitleText = (TextView) parent.findViewById(R.id.ph_challenger_song_name);
		holder.hintText = (TextView) parent.findViewById(R.id.ph_historytv);
		holder.extraText = (TextView) parent.findViewById(R.id.ph_delect);
		holder.bottomBar = parent.findViewById(R.id.ph_ationBar);

		return holder;
	}

	@Override
	public void bindView(View parent, Object vh, int idx, ViewGroup group) {
		holder = (ChallengeViewHolder) vh;

		// Both avatars route to onClick, which opens the personal card of the owner or the
		// challenger.
		holder.avatar.setOnClickListener(this);
		holder.ownerAvatar.setOnClickListener(this);
		// Index 0 shows the gender icon instead of a number; any other index shows its 1-based
		// rank, e.g. idx 2 shows "3".
		if (0 == idx) {
			holder.countText.setVisibility(View.GONE);
			holder.genderIcon.setVisibility(View.VISIBLE);
		} else {
			holder.genderIcon.setVisibility(View.GONE);
			holder.countText.setVisibility(View.VISIBLE);
			holder.countText.setText(String.valueOf(idx + 1));
		}
		// No challenger user: plain row, with the song name tagged for CLIMAX songs and the
		// owner's avatar and nickname.
		if (songItemInfo.getChaClient() == null||songItemInfo.getChaClient()
				.getUser() == null) {
			if (ESongResType.CLIMAX == songItemInfo.getSongInfo().getsongResType()) {
				holder.timeText
						.setText(songItemInfo.getSongInfo()
								.getSongName() + context.getString(R.string.tag_vcp));
			} else {
				holder.timeText.setText(songItemInfo.getSongInfo()
						.getSongName());
			}
			// titleText shows for every resource type except KTV.
			if (ESongResType.KTV != songItemInfo.getSongInfo()
					.getsongResType()) {
				holder.titleText.setVisibility(View.VISIBLE);
			} else {
				holder.titleText.setVisibility(View.GONE);
			}
			setActionVisibility(holder, false);
			if (songItemInfo.getOwnClient() != null&&songItemInfo.getOwnClient().getUser() != null) {
				ImageCacheManager.getInstance().displayImage(songItemInfo
						.getOwnClient().getUser().getAvatar(),
						holder.avatar,R.drawable.portrait_bg_on_list);
				holder.songName	.setText(songItemInfo.getOwnClient().getUser().getNickName());
				// Gender 0 leaves the name text unselected; any other value selects it.
				if(songItemInfo.getOwnClient().getUser().getGender()==0){
					holder.songName.setSelected(false);
				}
				else{
					holder.songName.setSelected(true);
				}
			} 
			// The action button applies only to non-KTV songs and is hidden on the first row; its
			// clicks go to a ChallengeButtonListener bound to this item.
			if (ESongResType.KTV != songItemInfo.getSongInfo()
					.getsongResType()) {
				holder.actionButton.setVisibility(0==idx?View.GONE:View.VISIBLE);
				holder.actionButton
				.setOnClickListener(new ChallengeButtonListener(
						this));
		// This reads the owner's user only when it is present, like the guarded block above.
		if (songItemInfo.getOwnClient() != null && songItemInfo.getOwnClient().getUser() != null
				&& String.valueOf(UserSession.currentUser.uid)
				.equalsIgnoreCase(songItemInfo
						.getOwnClient().getUser()
						.getUserId())) {
			// The current user owns this song: isAllo true gives the out-of-queue button, false
			// the cancel-challenge button.
			if (songItemInfo.isAllo()) {
				holder.actionButton
						.setBackgroundResource(R.drawable.btn_transpant);
				holder.actionButton.setTextColor(Color
						.parseColor("#E0367E"));
				holder.actionButton.setText(R.string.btn_out_queue);
			} else {
				holder.actionButton
						.setBackgroundResource(R.drawable.btn_out_queue);
				holder.actionButton.setTextColor(Color
						.parseColor("#343440"));
				holder.actionButton.setText(R.string.btn_cancel_challenge);
			}
		} else {
			// Someone else's song: the button appears only when isAllo is true, in the
			// allow-up-queue style.
			if (songItemInfo.isAllo()) {
				holder.actionButton
						.setBackgroundResource(R.drawable.btn_up_line);
				holder.actionButton.setTextColor(Color
						.parseColor("#FFFFFF"));
				holder.actionButton.setText(R.string.allow_up_queue);
			} else {
				holder.actionButton.setVisibility(View.GONE);
			}
		}
			}else{
				holder.actionButton.setVisibility(View.GONE);
			}
		} else {
			// With a challenger user, the row switches to the challenge layout, showing owner and
			// challenger avatars and nicknames.
			if (ESongResType.CLIMAX == songItemInfo.getSongInfo()
					.getsongResType()) {
				holder.statusText
						.setText(songItemInfo.getSongInfo()
								.getSongName() + context.getString(R.string.tag_vcp));
			} else {
				holder.statusText.setText(songItemInfo.getSongInfo()
						.getSongName());
			}
			if (ESongResType.KTV != songItemInfo.getSongInfo()
					.getsongResType()) {
				holder.subtitleText.setVisibility(View.VISIBLE);
			} else {
				holder.subtitleText.setVisibility(View.GONE);
			}
			setActionVisibility(holder, true);
			if (songItemInfo.getOwnClient() != null&&songItemInfo.getOwnClient().getUser() != null) {
				ImageCacheManager.getInstance().displayImage(songItemInfo
						.getOwnClient().getUser().getAvatar(),
						holder.avatar,R.drawable.portrait_bg_on_list);
				holder.singerName
						.setText(songItemInfo.getOwnClient().getUser().getNickName());
			}
			if (songItemInfo.getChaClient() != null&&songItemInfo.getChaClient().getUser() != null) {
				ImageCacheManager.getInstance().displayImage(songItemInfo
						.getChaClient().getUser().getAvatar(),
						holder.ownerAvatar,R.drawable.portrait_bg_on_list);
				holder.ownerName
						.setText(songItemInfo.getChaClient().getUser().getNickName());
			}
		}
		// The history link shows for non-KTV songs, and its click opens sing history for this
		// song.
		if (songItemInfo.getSongInfo().getsongResType() != ESongResType.KTV) {
			holder.hintText.setVisibility(View.VISIBLE);
		} else {
			holder.hintText.setVisibility(View.GONE);
		}
		holder.hintText
				.setOnClickListener(new SongListHistoryClickListener(this));
		// The delete link appears only off the first row, for a song owned by the current user
		// that is not being challenged; e.g. the user's own song at index 3 in any other state
		// shows it.
		if (0 != idx
				&& songItemInfo.getOwnClient() != null
				&& songItemInfo.getOwnClient().getUser() != null
				&& songItemInfo
						.getOwnClient().getUser()
						.getUserId()
						.equalsIgnoreCase(
								String.valueOf(UserSession.currentUser.uid))
				&& songItemInfo.getState() != ESongItemStatus.BEING_CHALLENGED) {
			holder.extraText.setVisibility(View.VISIBLE);
		} else {
			holder.extraText.setVisibility(View.GONE);
		}
		holder.extraText
				.setOnClickListener(new SongListDeleteClickListener(this));
		// When both links are hidden, the bottom bar gets height 0 and takes no space; otherwise
		// it wraps its content.
		if (View.GONE == holder.hintText.getVisibility()
				&& View.GONE == holder.extraText.getVisibility()) {
			holder.bottomBar
					.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							0));
		} else {
			holder.bottomBar
					.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
		}

	}

	/**
	 * songItemInfo must be set before bindView, which reads it throughout.
	 */
	public SongListItem(Context context, SongItemInfo songItemInfo, OnlineKtvSongList songList) {
		super(context);
		this.songItemInfo = songItemInfo;
		this.songList = songList;
	}

	@Override
	public View createView(Context context, ViewGroup group) {
		return LayoutInflater.from(context).inflate(R.layout.ismp_challenge_item_view, null);
	}

	/**
	 * bool picks the challenge layout: true shows the progress layout and challenger avatar, while
	 * false shows the plain row and action button.
	 */
	private static void setActionVisibility(ChallengeViewHolder vh,
			boolean bool) {
		vh.progressLayout.setVisibility(bool ? View.VISIBLE
				: View.GONE);
		vh.rowLayout.setVisibility(bool ? View.GONE : View.VISIBLE);

		vh.ownerAvatar.setVisibility(bool ? View.VISIBLE
				: View.GONE);
		vh.actionButton
				.setVisibility(bool ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// The user id string is parsed with Integer.valueOf, so a non-numeric id throws
		// NumberFormatException.
		if (v == holder.avatar) {
			new PersonalCardDialog((Activity) context,
							Integer.valueOf(songItemInfo.getOwnClient()
									.getUser().getUserId()),
							PersonalCardEntrance.PAIMAI).showCard();
		} else if (v == holder.ownerAvatar && songItemInfo.getChaClient() != null) {
			// The challenger avatar opens a card only when a challenger client exists.
			new PersonalCardDialog((Activity) context,
							Integer.valueOf(songItemInfo.getChaClient()
									.getUser().getUserId()),
							PersonalCardEntrance.PAIMAI).showCard();
		}
	}
}
