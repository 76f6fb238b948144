/*
 * On any result, sets the activity's KTV name when a user is logged in, swaps in a new
 * NewXMCompChatFragment built from the activity's live params, and logs a client event.
 */
package unnamed;

import com.iflytek.network.ClientLog;
import com.iflytek.network.ClientLog$Build;
import com.iflytek.ui.fragment.beingbroadcast.main.NewXMCompChatActivity;
import com.iflytek.ui.fragment.beingbroadcast.main.NewXMCompChatFragment;

public final class RemoteParticipateAction implements ResultCallback {
    private NewXMCompChatActivity activity;
    private ClientLog$Build logBuilder;

    public RemoteParticipateAction(NewXMCompChatActivity activity, ClientLog$Build logBuilder) {
        this.activity = activity;
        this.logBuilder = logBuilder;
    }

    @Override
    public final void onResult(String message, boolean success) {
        if (UserSession.isLogin()) {
            this.activity.setKtvName(UserSession.info.ktvName);
        }

        this.activity.getSupportFragmentManager().beginTransaction().replace(2131232029, new NewXMCompChatFragment(NewXMCompChatActivity.getLiveParams(this.activity))).commit();
        // The log path starts with "/ktvid_" followed by the KTV id, so id 42 gives "/ktvid_42"
        // and then the fixed suffix.
        StringBuilder path = (new StringBuilder("/ktvid_")).append(NewXMCompChatActivity.getKtvId(this.activity)).append("/\u4fa7\u8fb9\u680f/\u6b63\u5728\u76f4\u64ad/\u8fdc\u7a0b\u53c2\u4e0e");
        ClientLog.log(path.toString(), "feedback", "\u8fdb\u5165\u8fdc\u7a0b\u53c2\u4e0e\u754c\u9762", "page_liveList", "resp_clickLiveList", this.logBuilder);
    }
}
