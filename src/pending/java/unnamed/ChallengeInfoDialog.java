/*
 * Shows the owner and, if there is one, the challenger of the current song. Each side gets an
 * avatar, a name, a background set by the song state, and a score or time-left label. bindViews
 * registers the dialog on ChallengeService's event bus. SongChangedMsg sets currentSong and
 * redraws, MillCurrentTime refreshes the active side's time, and SingEndedEntityMsg writes scores.
 * Without a challenger, the owner's user info is fetched through UserInfoCallback into
 * followUserInfo, which the follow button and ChallengeFollowCallback then use.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.ihoupopstarclient.nodejs.response.SingEndedEntityMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongChangedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongItemInfo;
import com.iflytek.ihoupopstarclient.nodejs.response.User;
import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;
import com.iflytek.onlinektv.entity.ESingleSingResult;
import com.iflytek.onlinektv.entity.ESongItemStatus;
import com.iflytek.onlinektv.entity.MillCurrentTime;
import com.iflytek.onlinektv.usercard.PersonalCardEntrance;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.views.CircleImageView;

public final class ChallengeInfoDialog extends BaseInflatedView implements View.OnClickListener {
    private View challengeContainer;
    private View ownerContainer;
    Button followButton;
    private ImageView statusIcon;
    private CircleImageView ownerAvatar;
    private TextView ownerName;
    private TextView ownerScore;
    private CircleImageView challengeAvatar;
    private TextView challengeName;
    private TextView challengeScore;
    /**
     * Last sing-end event for the current song, cleared on song change. While it holds completion
     * type 1 or 2, the owner clock no longer writes over the owner label.
     */
    private SingEndedEntityMsg singResult = null;
    private User user;
    /**
     * Time left last shown for each side, used to limit how often the labels are redrawn.
     */
    private int ownerTime = 0;
    private int challengeTime = 0;
    /**
     * Filled by UserInfoCallback, sent by a follow click, and updated by ChallengeFollowCallback.
     */
    UserInfo followUserInfo;
    private SongItemInfo currentSong;

    /**
     * layoutId is not used; the superclass always gets the same fixed layout resource.
     */
    public ChallengeInfoDialog(Activity activity, int layoutId) {
        super(activity, 2130903336);
    }

    @Override
    public final void bindViews(View layout) {
        ChallengeService.getInstance().eventBus.register(this);
        layout.findViewById(2131231801);
        this.challengeContainer = layout.findViewById(R.id.challenge_layout);
        this.ownerContainer = layout.findViewById(R.id.owner_layout);
        this.followButton = layout.findViewById(R.id.btn_follow);
        this.statusIcon = layout.findViewById(R.id.icon);
        this.ownerAvatar = layout.findViewById(R.id.owner_avatar);
        this.ownerName = layout.findViewById(R.id.owner_name);
        this.ownerScore = layout.findViewById(R.id.owner_score);
        this.challengeAvatar = layout.findViewById(R.id.challenge_avatar);
        this.challengeName = layout.findViewById(R.id.challenge_name);
        this.challengeScore = layout.findViewById(R.id.challenge_score);
        // All three clickable views share onClick, which tells them apart by identity.
        this.followButton.setOnClickListener(this);
        this.ownerAvatar.setOnClickListener(this);
        this.challengeAvatar.setOnClickListener(this);
    }

    public final void onEventMainThread(SingEndedEntityMsg result) {
        try {
            // Stored before anything can throw, so the clock handler sees the end even when the
            // score cannot be shown.
            this.singResult = result;
            // Completion types 1 and 2 write the owner's lr score with a fixed suffix. Any other
            // type writes the challenger's rr score without it.
            if (result.getSingComletedType() == 2 || result.getSingComletedType() == 1) {
                this.ownerScore.setText(String.valueOf(result.getSongItemInfoWithResult().getLrSingleSingResult().getS()) + "\u5206");
            } else {
                this.challengeScore.setText(String.valueOf(result.getSongItemInfoWithResult().getRrSingleSingResult().getS()));
            }
        } catch (Exception e) {
            // Missing nested results land here and leave both labels as they were.
            e.printStackTrace();
        }
    }

    /**
     * Counts the active side's label down from clock events; nothing happens until a song is
     * known.
     */
    public final void onEventMainThread(MillCurrentTime timeEvent) {
        if (this.currentSong != null) {
            // For example, duration 200000 and current 15000 leave 185000 ms.
            int remaining = timeEvent.getMillDuration() - timeEvent.getCurrentTime();
            if (this.currentSong.getState() == ESongItemStatus.OWNER_SING || this.currentSong.getState() == ESongItemStatus.OWNER_PREPARE) {
                boolean isCompleted;
                // Only a change of more than 800 ms redraws. From an ownerTime of 185000, 184500
                // is skipped and 184000 is shown.
                if (Math.abs(remaining - this.ownerTime) > 800) {
                    // An owner who finished with type 1 or 2 keeps the score from the sing-end
                    // handler instead of the clock.
                    if (this.singResult == null || !(this.singResult.getSingComletedType() == 2 || this.singResult.getSingComletedType() == 1)) {
                        isCompleted = false;
                    } else {
                        isCompleted = true;
                    }
                    if (!isCompleted) {
                        this.ownerTime = remaining;
                        this.ownerScore.setText(formatTime(remaining));
                        return;
                    }
                    return;
                }
                return;
            } else if ((this.currentSong.getState() == ESongItemStatus.CHALLENGE_SING || this.currentSong.getState() == ESongItemStatus.CHALLENGE_PREPARE) && Math.abs(remaining - this.challengeTime) > 800) {
                this.challengeTime = remaining;
                this.challengeScore.setText(formatTime(remaining));
                return;
            } else {
                return;
            }
        }
    }

    /**
     * Tracks the current song. A null song clears currentSong and does nothing more, which also
     * stops the clock handler.
     */
    public final void onEventMainThread(SongChangedMsg songChangeEvent) {
        this.currentSong = songChangeEvent.getSongItemInfo();
        if (this.currentSong != null) {
            SongItemInfo songItemInfo = songChangeEvent.getSongItemInfo();
            if (songItemInfo != null) {
                boolean ownerActive = AppUtils2.isOwnerActive(songItemInfo);
                boolean challengerInactive = !AppUtils2.isChallengerActive(songItemInfo);
                ESingleSingResult lr = songItemInfo.getLrSingleSingResult();
                // When the owner is active and the challenger is not, an existing lr score is
                // shown at once.
                if (ownerActive && challengerInactive && lr != null) {
                    this.ownerScore.setText(String.valueOf(lr.getS()));
                }
            }
            // Kept for showSong, which fetches this owner's user info when there is no challenger.
            this.user = songChangeEvent.getSongItemInfo().getOwnClient().getUser();
            SongItemInfo song = null;
            // In the room activity with more than one queued item, the dialog redraws only if the
            // first item's id matches the current song, ignoring case. Everywhere else it always
            // redraws.
            if (this.activity instanceof OnlineRoomFragmentActivity) {
                OnlineRoomFragmentActivity room = (OnlineRoomFragmentActivity) this.activity;
                if (!(room.getSongItems() == null || room.getSongItems().size() <= 1)) {
                    song = (SongItemInfo) room.getSongItems().valueAt(0);
                }
            }
            if (song == null || song.getId().equalsIgnoreCase(this.currentSong.getId())) {
                showSong(this.currentSong);
            }
            // Cleared so the previous song's completion does not block this song's owner clock.
            this.singResult = null;
        }
    }

    /**
     * Two layouts. With a challenger, both containers and the status icon show and the follow
     * button is hidden. Without one, the owner container and the icon are hidden and the follow
     * state is fetched.
     */
    private void showSong(SongItemInfo songInfo) {
        if (songInfo.getChaClient() != null) {
            this.challengeContainer.setVisibility(View.VISIBLE);
            this.ownerContainer.setVisibility(View.VISIBLE);
            this.statusIcon.setVisibility(View.VISIBLE);
            this.followButton.setVisibility(View.GONE);
            showOwnerSong(songInfo);
            if (songInfo != null) {
                User challengeUser = songInfo.getChaClient().getUser();
                ImageCacheManager.getInstance().displayImage(challengeUser.getAvatar(), this.challengeAvatar, 2130838018);
                this.challengeName.setText(AppUtils2.isValidNickname(challengeUser.getNickName()) ? challengeUser.getNickName() : this.activity.getString(R.string.default_nick_name));
                ESongItemStatus state = songInfo.getState();
                // During the challenger's prepare or sing, the owner container gets one
                // background. Otherwise it gets another, and the challenger label shows a fixed
                // waiting text.
                if (state == ESongItemStatus.CHALLENGE_PREPARE || state == ESongItemStatus.CHALLENGE_SING) {
                    this.ownerContainer.setBackgroundResource(2130838048);
                    return;
                }
                this.ownerContainer.setBackgroundResource(2130838049);
                this.challengeScore.setText("\u7b49\u5f85\u4e2d");
                return;
            }
            return;
        }
        this.challengeContainer.setVisibility(View.VISIBLE);
        this.statusIcon.setVisibility(View.GONE);
        this.ownerContainer.setVisibility(View.GONE);
        showOwnerSong(songInfo);
        // The follow button's visibility and label are set only later, by UserInfoCallback, once
        // the result arrives.
        AppUtils2.fetchUserInfo(this.activity, Integer.valueOf(this.user.getUserId()).intValue(), new UserInfoCallback(this));
    }

    /**
     * Fills the avatar and name, using default_nick_name when isValidNickname rejects the
     * nickname. It then picks challengeContainer's background from the owner's state.
     */
    private void showOwnerSong(SongItemInfo songInfo) {
        if (songInfo != null) {
            User ownerUser = songInfo.getOwnClient().getUser();
            ImageCacheManager.getInstance().displayImage(ownerUser.getAvatar(), this.ownerAvatar, 2130838018);
            this.ownerName.setText(AppUtils2.isValidNickname(ownerUser.getNickName()) ? ownerUser.getNickName() : this.activity.getString(R.string.default_nick_name));
            ESongItemStatus state = songInfo.getState();
            // An inactive owner, or one preparing or singing, gets an empty score label, which the
            // clock refills while singing. In any other state the existing text, such as a final
            // score, stays.
            if (!AppUtils2.isOwnerActive(songInfo)) {
                this.challengeContainer.setBackgroundResource(2130838034);
                this.ownerScore.setText("");
            } else if (state == ESongItemStatus.OWNER_PREPARE || state == ESongItemStatus.OWNER_SING) {
                this.challengeContainer.setBackgroundResource(2130838038);
                this.ownerScore.setText("");
            } else {
                this.challengeContainer.setBackgroundResource(2130838039);
            }
        }
    }

    /**
     * "BOTH" and "FOLLOW" get the alternate label. Any other value, null included, gets
     * dialog_follow.
     */
    void updateFollowText(String followType) {
        if ("BOTH".equals(followType) || "FOLLOW".equals(followType)) {
            this.followButton.setText(this.activity.getString(2131100213));
        } else {
            this.followButton.setText(this.activity.getString(R.string.dialog_follow));
        }
    }

    @Override
    public final void onClick(View v) {
        // An avatar tap opens a PersonalCardDialog for that side's user, but only when the song
        // and that side's client exist.
        if (v == this.followButton) {
            AppUtils2.followUser(this.activity, this.followUserInfo, new ChallengeFollowCallback(this));
        } else if (v == this.ownerAvatar) {
            if (this.currentSong != null && this.currentSong.getOwnClient() != null) {
                new PersonalCardDialog(this.activity, Integer.valueOf(this.currentSong.getOwnClient().getUser().getUserId()), PersonalCardEntrance.PERFORMER_VIEW).showCard();
            }
        } else if (v == this.challengeAvatar && this.currentSong != null && this.currentSong.getChaClient() != null) {
            new PersonalCardDialog(this.activity, Integer.valueOf(this.currentSong.getChaClient().getUser().getUserId()), PersonalCardEntrance.PERFORMER_VIEW).showCard();
        }
    }

    /**
     * Turns milliseconds into minutes'seconds", adding an hours prefix from 60 minutes on, with no
     * zero padding. 65000 gives 1'5" and 3725000 gives 1'2'5". A negative input of a second or
     * more gives 0'0 without the closing quote.
     */
    private static String formatTime(int timerValue) {
        int hours = 0;
        int seconds = timerValue / 1000;
        int minutes;
        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds %= 60;
        } else {
            minutes = 0;
        }
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes %= 60;
        }
        StringBuffer sb = new StringBuffer();
        if (hours > 0) {
            sb.append(hours + "'");
        }
        StringBuffer text = sb.append(minutes + "'" + seconds);
        return seconds < 0 ? "0'0" : text.append("\"").toString();
    }
}
