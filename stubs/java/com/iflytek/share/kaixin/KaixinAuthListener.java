// Stand-in for the Kaixin SDK's KaixinAuthListener (bundled as com.iflytek.share.kaixin), which can't be had.
package com.iflytek.share.kaixin;

import android.os.Bundle;

public interface KaixinAuthListener {

	void onAuthCancel(Bundle values);

	void onAuthCancelLogin();

	void onAuthComplete(Bundle values);

	void onAuthError(KaixinAuthError error);
}
