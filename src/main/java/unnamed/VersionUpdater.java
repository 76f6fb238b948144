/*
 * Thin subclass of UpdataApk. The constructor passes only context and url up and drops note.
 * hasNewVersion delegates to isUpdata.
 */
package unnamed;

import android.content.Context;

import com.torbevo.kalaok.net.UpdataApk;

/**
 * 有新版本时提示更新：UpdataApk 的对话框和下载，更新说明不显示
 */
public final class VersionUpdater extends UpdataApk {

	public VersionUpdater(Context context, String url, String note) {
		super(context, url);
	}

	/**
	 * version 比本机的版本新时为真
	 */
	public static boolean hasNewVersion(Context context, String version) {
		return isUpdata(context, version);
	}
}
