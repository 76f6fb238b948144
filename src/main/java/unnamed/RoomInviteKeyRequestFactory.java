/*
 * Returns a fresh invite-key request bound to the "getRoomInvitekey" endpoint on each create call.
 */
package unnamed;

import com.iflytek.req.factory.bean.InviteKeyBean;

public final class RoomInviteKeyRequestFactory implements RequestFactory<InviteKeyBean> {
    @Override
    public final BaseRequestTask<InviteKeyBean> create() {
        return new RoomInviteKeyRequest(this, "getRoomInvitekey");
    }
}
