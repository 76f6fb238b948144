/*
 * Reacts to poll outcomes for a PK song challenge: every outcome passes its result code to
 * PkSongInviteLoader.notifyPkError, which may post a list event, and shows the server's message as
 * a toast. isExpected filters incoming messages down to the one whose request ID matches the
 * original async request.
 */
package unnamed;

import com.iflytek.im.msg.AsyncResultMsg;
import com.iflytek.req.factory.bean.AsyncReqResult;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class InvitePollListener
        implements ResultListener2
{
    private PkSongInviteLoader loader;
    private AsyncReqResult asyncResult;

    InvitePollListener(PkSongInviteLoader paramPkSongInviteLoader, AsyncReqResult paramAsyncReqResult)
    {
        this.loader = paramPkSongInviteLoader;
        this.asyncResult = paramAsyncReqResult;
    }

    @Override
    public final void onStart()
    {
    }

    @Override
    public final void onEventReceived(Object paramObject)
    {
        // Progress events arrive as AsyncResultMsg; their code and message feed the same error
        // path as a final response.
        AsyncResultMsg localAsyncResultMsg = (AsyncResultMsg)paramObject;
        this.loader.notifyPkError(localAsyncResultMsg.getCode());
        ToastUtil.showToast(localAsyncResultMsg.getMessage());
    }

    @Override
    public final void onResponse(Object paramObject, BaseResultJson paramBaseResultJson)
    {
        this.loader.notifyPkError(paramBaseResultJson.code);
        ToastUtil.showToast(paramBaseResultJson.clientForTip);
    }

    @Override
    public final boolean isExpected(Object paramObject)
    {
        AsyncResultMsg localAsyncResultMsg = (AsyncResultMsg)paramObject;
        // A null message is never accepted; otherwise only an exact request ID match counts.
        if (localAsyncResultMsg != null)
            return localAsyncResultMsg.getReqID().equals(this.asyncResult.getReqID());
        return false;
    }

    @Override
    public final void onFailure(BaseResultJson paramBaseResultJson)
    {
        PkSongInviteLoader localPkSongInviteLoader = this.loader;
        ToastUtil.showToast(paramBaseResultJson.clientForTip);
        this.loader.notifyPkError(paramBaseResultJson.code);
    }
}
