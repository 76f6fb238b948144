/*
 * Creating an UpdateDialog hands the context and URL to UpdataApk; isUpdateRequired asks UpdataApk
 * about the given version.
 */
package unnamed;

import android.content.Context;

import com.torbevo.kalaok.net.UpdataApk;

/**
 * 新版本提示：确定后下载安装包（UpdataApk 做下载和安装）
 */
public final class UpdateDialog {

	public UpdateDialog(Context context, String url, String note) {
		new UpdataApk(context, url);
	}

	public static boolean isUpdateRequired(Context context, String version) {
		return UpdataApk.isUpdata(context, version);
	}
}
