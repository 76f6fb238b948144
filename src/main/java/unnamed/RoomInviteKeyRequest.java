/*
 * Request task for the "getRoomInvitekey" endpoint that sends the current room's ktvCode and
 * roomCode, when a room exists, and parses the response body into an InviteKeyBean.
 */
package unnamed;

import com.iflytek.req.factory.bean.InviteKeyBean;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class RoomInviteKeyRequest extends BaseRequestTask<InviteKeyBean> {
    RoomInviteKeyRequest(RoomInviteKeyRequestFactory roomInviteKeyRequestFactory, String str) {
        super(str);
    }

    @Override
    protected final InviteKeyBean parseResult(BaseResultJson baseResultJson, boolean z, Object obj) {
        return (InviteKeyBean) FastJson.parseObject(baseResultJson.body, InviteKeyBean.class);
    }

    @Override
    protected final void buildParams(ApiRequest baseRequest) {
        // Without a room both codes are omitted and the request carries no parameters.
        if (UserSession.hasRoom()) {
            baseRequest.putString("ktvCode", UserSession.room.ktvCode);
            baseRequest.putString("roomCode", UserSession.room.roomCode);
        }
    }
}
