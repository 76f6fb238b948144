/*
 * Callback that receives one list page: handleResult applies the data and returns a status,
 * handleError reports a failed reply, and isFinishing tells whether the host is gone.
 */
package unnamed;

import com.iflytek.common.listdisplay.CommonListDataProxy;
import com.torbevo.kalaok.entitys.BaseResultJson;

public abstract interface ListLoadCallback<T> {
	public abstract CommonListDataProxy.EReqStatus handleResult(T datas,
			boolean isAppend, BaseResultJson json);

	public abstract void handleError(BaseResultJson json);

	public abstract boolean isFinishing();
}
