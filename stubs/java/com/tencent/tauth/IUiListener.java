// Stand-in for the QQ open platform SDK's com.tencent.tauth.IUiListener, which can't be had: how the
// SDK answers a sign-in, a share or a profile request.
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
