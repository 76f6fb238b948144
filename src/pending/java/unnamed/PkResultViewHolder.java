/*
 * Fills one participant row of a PK result, reaching the activity, the room and host status
 * through presenter.host. bind draws the row from a PKResultEntity. The follow button stays
 * unclickable until applyUserInfo supplies the user's follow state. Taps then go through
 * PkFollowCallback, which writes the new state back.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.onlinektv.entity.ESongResType;
import com.iflytek.onlinektv.interaction.PKResultEntity;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.views.CircleImageView;

final class PkResultViewHolder implements View.OnClickListener {
    private ImageView badgeView;
    private CircleImageView avatarView;
    private TextView nameView;
    private View scoreLayout;
    private TextView scoreView;
    Button followButton;
    private TextView giftView;
    /**
     * Set by bind, and needed before applyUserInfo or a follow tap.
     */
    PKResultEntity result;
    final PkResultPresenter presenter;

    public PkResultViewHolder(PkResultPresenter presenter, View parent) {
        this.presenter = presenter;
        badgeView = parent.findViewById(R.id.student_badge);
        avatarView = parent.findViewById(R.id.student_avatar);
        nameView = parent.findViewById(R.id.student_name);
        scoreLayout = parent.findViewById(R.id.volume);
        scoreView = parent.findViewById(R.id.volume_num);
        followButton = parent.findViewById(R.id.btn_real_fllow);
        giftView = parent.findViewById(R.id.gift_money_num);
        followButton.setOnClickListener(this);
    }

    public final void bind(PKResultEntity result, boolean isWinner) {
        this.result = result;
        ImageCacheManager.getInstance().displayImage(this.result.avatar, avatarView, 2130838018);
        nameView.setText(this.result.name);
        giftView.setText(String.format(this.presenter.host.activity.getString(R.string.pk_result_gift_num), this.result.giftNum));
        // The badge is hidden entirely for non-hosts. For hosts it is visible on the winner and
        // INVISIBLE on others, which keeps its space in the layout.
        if (!this.presenter.host.isHost()) {
            badgeView.setVisibility(View.GONE);
        } else if (isWinner) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.INVISIBLE);
        }
        // The score shows only when the room's current song type maps to CHALLENGE or CLIMAX.
        ESongResType resType = ESongResType.getESongResType(this.presenter.host.room.getSongItemInfoWithResult().getmSongInfo().getType());
        if (resType == ESongResType.CHALLENGE || resType == ESongResType.CLIMAX) {
            scoreLayout.setVisibility(View.VISIBLE);
            scoreView.setText(String.valueOf(this.result.score));
        } else {
            scoreLayout.setVisibility(View.GONE);
        }
        // On the current user's own row, the button is GONE for a non-host viewer and INVISIBLE,
        // keeping its space, for a host.
        if (this.result.uid == UserSession.currentUser.uid && !this.presenter.host.isHost()) {
            followButton.setVisibility(View.GONE);
        } else if (this.result.uid == UserSession.currentUser.uid && this.presenter.host.isHost()) {
            followButton.setVisibility(View.INVISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            // Other rows show the button but block taps until applyUserInfo provides the follow
            // state.
            followButton.setClickable(false);
        }
    }

    /**
     * Stores the fetched user info on the result, where follow taps and PkFollowCallback use it,
     * then makes the button clickable.
     */
    public final void applyUserInfo(UserInfo userInfo) {
        this.result.userInfo = userInfo;
        updateFollowText(userInfo.type);
        followButton.setClickable(true);
    }

    /**
     * "BOTH" and "FOLLOW" get dialog_followed. Anything else, null included, gets dialog_follow.
     */
    void updateFollowText(String followType) {
        if (!"BOTH".equals(followType) && !"FOLLOW".equals(followType)) {
            followButton.setText(this.presenter.host.activity.getString(R.string.dialog_follow));
        } else {
            followButton.setText(this.presenter.host.activity.getString(R.string.dialog_followed));
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == followButton) {
            AppUtils2.followUser(this.presenter.host.activity, this.result.userInfo, new PkFollowCallback(this));
        }
    }
}
