/*
 * After playback is requested, resumes a saved room if one exists; otherwise hides loading and
 * closes the activity.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

final class RoomCheckCallback implements ResultCallback {
    final PrivateRoomTask parent;

    RoomCheckCallback(PrivateRoomTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(String message, boolean success) {
        String roomCode = AppUtils2.getSavedRoomCode((Context) this.parent.owner.activity);
        // Null, an empty string and the literal "empty" all count as no saved room.
        if (!TextUtils.isEmpty(roomCode) && !"empty".equals(roomCode)) {
            AppUtils2.fetchStreamUrl(roomCode, this.parent.owner.activity, new RoomEnterCallback(this), -1, true);
        } else {
            this.parent.owner.activity.hideLoading();
            this.parent.owner.activity.finish();
        }
    }
}
