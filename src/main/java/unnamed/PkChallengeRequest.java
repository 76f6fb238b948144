/*
 * Plugs PK creation into the generic polling loader. The first request is a CreatePkRequest for
 * the song sid, and its AsyncReqResult supplies the request id for an AsyncResultRequestCopy poll.
 * Replies and AsyncResultMsg events go to a PkResultHandler tied to that result, the first step's
 * callbacks go to a PkRequestCallback, and a PkLoadingCallback shows a waiting dialog while
 * polling runs.
 */
package unnamed;

import com.iflytek.im.msg.AsyncResultMsg;
import com.iflytek.req.factory.bean.AsyncReqResult;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class PkChallengeRequest extends PollingRequestLoader<AsyncReqResult, BaseResultJson, AsyncResultMsg> {
	private String sid;
	
	public PkChallengeRequest(BaseFragmentActivity activity, String sid) {
		super(activity);
		this.sid = sid;
	}

	@Override
	protected  BaseRequestTask<AsyncReqResult> createRequest() {
		
		return new CreatePkRequest(sid);
	}

	@Override
	protected  RequestCallback2<AsyncReqResult> createRequestFactory() {
		return new PkRequestCallback(PkChallengeRequest.this);
	}

	@Override
	protected  BaseRequestTask<BaseResultJson> createPollRequest(AsyncReqResult data) {
		return new AsyncResultRequestCopy(data.getReqID());
	}

	@Override
	protected  Class<AsyncResultMsg> getResultClass() {
		return AsyncResultMsg.class;
	}

	@Override
	protected  ResultListener2<BaseResultJson, AsyncResultMsg> createPollListener(  AsyncReqResult data) {
		return new PkResultHandler(PkChallengeRequest.this, data);
	}

	@Override
	protected  LoaderUiCallback createUiCallback() {
		return new PkLoadingCallback(PkChallengeRequest.this);
	}
}
