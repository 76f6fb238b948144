/*
 * Fills CompChatFragment's topic text from a now-song request. On success it writes the returned
 * roomSubject, or the self_topic_tips text when the result is null or its subject is empty. A
 * failure leaves the text untouched, and isActivityGone reports the fragment's destroyed flag.
 */
package unnamed;

import com.iflytek.data.guessgame.NowSongData.NowSongResultObj;
import com.iflytek.ui.fragment.CompChatFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class CompChatSubjectCallback implements RequestCallback2 {
    private CompChatFragment fragment;

    public CompChatSubjectCallback(CompChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isActivityGone() {
        return this.fragment.destroyed;
    }

    @Override
    public final void onFailure(BaseResultJson json) {

    }

    @Override
    public final void onSuccess(Object paramObject, BaseResultJson json) {
        NowSongResultObj localNowSongResultObj = (NowSongResultObj) paramObject;
        // The destroyed flag is checked again here because the fragment can be destroyed between
        // the request and this callback.
        if (!this.fragment.destroyed) {
            if ((localNowSongResultObj != null) && (!AppUtils2.isEmpty(localNowSongResultObj.roomSubject)))
                CompChatFragment.getTopicText(this.fragment).setText(localNowSongResultObj.roomSubject);
            else
                CompChatFragment.getTopicText(this.fragment).setText(this.fragment.getString(R.string.self_topic_tips));
        }
    }
}
