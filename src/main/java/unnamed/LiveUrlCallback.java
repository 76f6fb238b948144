/*
 * Handles the live-video URL response: on success it copies the privacy flag from the
 * LiveVideoUrlBean into the current room, when one exists, and refreshes the fragment's privacy
 * icon; failures are ignored.
 */
package unnamed;

import com.iflytek.req.factory.bean.LiveVideoUrlBean;
import com.iflytek.room.ui.LiveVideoFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class LiveUrlCallback implements RequestCallback2 {
    private LiveVideoFragment fragment;

    public LiveUrlCallback(LiveVideoFragment liveVideoFragment) {
        this.fragment = liveVideoFragment;
    }

    @Override
    public final void onSuccess(Object obj, BaseResultJson baseResultJson) {
        LiveVideoUrlBean liveVideoUrlBean = (LiveVideoUrlBean) obj;
        if (UserSession.hasRoom()) {
            UserSession.room.setIsPrivate(liveVideoUrlBean.getIsPrivate());
        }
        LiveVideoFragment.refreshPrivacyIcon(this.fragment);
    }

    @Override
    public final boolean isActivityGone() {
        // Always reports false, whatever the fragment's state.
        return false;
    }

    @Override
    public final void onFailure(BaseResultJson baseResultJson) {
    }
}
