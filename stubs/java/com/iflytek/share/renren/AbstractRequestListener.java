// Stand-in for the Renren SDK's AbstractRequestListener (bundled as com.iflytek.share.renren), which
// can't be had: the answer to an API request.
package com.iflytek.share.renren;

public abstract class AbstractRequestListener<T> {

	public abstract void onComplete(T bean);

	public abstract void onRenrenError(RenrenError renrenError);

	public abstract void onFault(Throwable fault);
}
