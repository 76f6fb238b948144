package unnamed;

import android.content.Context;
import android.view.View;

/**
 * 记下最近一次点歌、一键唱点的按钮在屏幕上的位置
 */
public final class ClickRecorder {

	private static ClickRecorder instance;

	/**
	 * 按钮左上角的屏幕坐标
	 */
	public final int[] location = new int[2];

	public static synchronized ClickRecorder getInstance(Context context) {
		if (instance == null) {
			instance = new ClickRecorder();
		}
		return instance;
	}

	public void record(View v) {
		v.getLocationOnScreen(location);
	}
}
