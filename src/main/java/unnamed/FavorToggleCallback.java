/*
 * Background task that sends an add or remove favorite request for one song and then updates the
 * favor button it was given. compute calls the owning SongItemView's requestFavorSong and reduces
 * the reply to a Boolean that is true only when the reply exists and its code is 100. onResult
 * dismisses the owner's loading dialog and updates the owner's songInfo, the icon and the label.
 */
package unnamed;

import android.widget.TextView;

import com.torbevo.kalaok.entitys.BaseResultJson;

final class FavorToggleCallback implements ResultTask<Object> {
    private SongItemView owner;
    private int option;
    private TextView favorView;
    private String sid;

    FavorToggleCallback(SongItemView item, String str, int opt, TextView btnFavor) {
        this.owner = item;
        this.sid = str;
        this.option = opt;
        this.favorView = btnFavor;
    }

    @Override
    public final Object compute() {
        BaseResultJson resp = this.owner.requestFavorSong(this.sid, option);
        return Boolean.valueOf((resp != null) && (resp.code == 100));
    }


    @Override
    public final void onResult(Object result) {
        boolean status = ((Boolean) result).booleanValue();
        owner.loadingDialog.dismiss();
        if (favorView != null && favorView.getTag() != null) {
            String sid = favorView.getTag().toString();
            // The button's tag holds the sid of the song it was last bound to, so a row reused for
            // another song is left untouched; an empty tag still counts as a match.
            if ((!StrUtils.isNotEmpty(sid)) || (sid.equals(this.sid))) {
                if (status) {
                    // Option 1 marks the song favorite and option 2 clears it; any other option
                    // leaves isFavorite as it was but still refreshes the button.
                    if (this.option == 1) {
                        owner.songInfo.isFavorite = 1;
                        ToastUtil.showToast(R.string.favorite_succeed);
                    } else if (this.option == 2) {
                        owner.songInfo.isFavorite = 0;
                        ToastUtil.showToast(R.string.favorite_cancel);
                    }

                    favorView.setCompoundDrawablesWithIntrinsicBounds(null,
                            owner.songInfo.isFavorite == 0 ? SongItemView.unfavoredDrawable : SongItemView.favoredDrawable, null, null);
                    favorView.setText(owner.songInfo.isFavorite == 0 ? owner.activity.getString(R.string.collection) : owner.activity.getString(R.string.cancelcollection));
                } else {
                    ToastUtil.showToast(R.string.requestErrorTip);
                }
            }
        }
    }
}
