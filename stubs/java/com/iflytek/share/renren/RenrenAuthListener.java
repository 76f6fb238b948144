// Stand-in for the Renren SDK's RenrenAuthListener (bundled as com.iflytek.share.renren), which can't be had.
package com.iflytek.share.renren;

import android.os.Bundle;

public interface RenrenAuthListener {

	void onComplete(Bundle values);

	void onRenrenAuthError(RenrenAuthError renrenAuthError);

	void onCancelLogin();

	void onCancelAuth(Bundle values);
}
