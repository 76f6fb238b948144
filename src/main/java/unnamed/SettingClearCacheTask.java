/*
 * Wipes local data as a ResultTask. compute clears the "remember_table" preferences and deletes
 * six directories named in Const. It then empties the image loader's disk and memory caches plus
 * two further caches. onResult dismisses the dialog from SettingActivity.c.
 */
package unnamed;

import com.torbevo.kalaok.activitys.SettingActivity;
import com.torbevo.kalaok.utils.Const;

import java.io.File;

public final class SettingClearCacheTask implements ResultTask {
	private SettingActivity activity;

	public SettingClearCacheTask(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object compute() {
		this.activity.getSharedPreferences("remember_table", 0).edit().clear()
				.commit();
		AppUtils.deleteDirectory(new File(Const.m));
		AppUtils.deleteDirectory(new File(Const.n));
		AppUtils.deleteDirectory(new File(Const.o));
		AppUtils.deleteDirectory(new File(Const.u));
		AppUtils.deleteDirectory(new File(Const.v));
		AppUtils.deleteDirectory(new File(Const.w));
		ImageCacheManager manager = ImageCacheManager.getInstance();
		manager.imageLoader.clearDiskCache();
		manager.imageLoader.clearMemoryCache();
		CacheCleaner.clear(this.activity.getApplicationContext());
		// AppDiskCache may have no instance, so it is cleared only when one exists.
		if (AppDiskCache.getInstance() != null) {
			AppDiskCache.getInstance().clear();
		}
		// The value is fixed at true, and onResult ignores it.
		return true;
	}

	@Override
	public final void onResult(Object result) {
		SettingActivity.c(this.activity).dismiss();
	}
}
