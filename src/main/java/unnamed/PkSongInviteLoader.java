/*
 * Polls a challenge for one PK song: the first request is a ChallengePkRequest for pkNo, and the
 * request ID in its AsyncReqResult drives an AsyncResultRequest poll whose messages
 * InvitePollListener filters. A progress dialog covers the poll, and notifyPkError turns failure
 * codes into list events.
 */
package unnamed;

import com.iflytek.fightsong.square.data.PkSongInvalidEvMsg;
import com.iflytek.fightsong.square.data.PkSongNotExistEventMsg;
import com.iflytek.im.msg.AsyncResultMsg;
import com.iflytek.req.factory.bean.AsyncReqResult;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class PkSongInviteLoader extends PollingRequestLoader<AsyncReqResult, BaseResultJson, AsyncResultMsg>
{
    /**
     * Assigned after super returns, so it is unset while the base constructor calls
     * createRequestFactory and createUiCallback.
     */
    private String pkNo;

    public PkSongInviteLoader(BaseFragmentActivity paramBaseFragmentActivity, String paramString)
    {
        super(paramBaseFragmentActivity);
        this.pkNo = paramString;
    }

    @Override
    protected final LoaderUiCallback createUiCallback()
    {
        return new InviteUiCallback(this);
    }

    @Override
    protected final BaseRequestTask<AsyncReqResult> createRequest()
    {
        return new ChallengePkRequest(this.pkNo);
    }

    @Override
    protected final RequestCallback2<AsyncReqResult> createRequestFactory()
    {
        return new InviteResultCallback(this);
    }

    @Override
    protected final BaseRequestTask<BaseResultJson> createPollRequest(AsyncReqResult paramAsyncReqResult)
    {
        return new AsyncResultRequest(paramAsyncReqResult.getReqID());
    }

    @Override
    protected final Class<AsyncResultMsg> getResultClass()
    {
        return AsyncResultMsg.class;
    }

    @Override
    protected final ResultListener2<BaseResultJson, AsyncResultMsg> createPollListener(AsyncReqResult paramAsyncReqResult)
    {
        return new InvitePollListener(this, paramAsyncReqResult);
    }

    final void notifyPkError(int paramInt) {
        // Code 141 posts PkSongNotExistEventMsg, which marks the row, and 117 posts
        // PkSongInvalidEvMsg, which removes it; any other code posts nothing. For example, a
        // failure with code 117 drops this PK from PkRoomListFragment.
        if (paramInt == 141) {
            KtvApplication.getInstance().eventBus.post(new PkSongNotExistEventMsg(this.pkNo, paramInt));
            return;
        }
        if (paramInt == 117) {
            KtvApplication.getInstance().eventBus.post(new PkSongInvalidEvMsg(this.pkNo, paramInt));
        }
    }
}
