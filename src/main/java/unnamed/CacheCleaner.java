/*
 * Empties three cache folders recursively while keeping the folders themselves, then clears the
 * recorded paths of downloaded images.
 */
package unnamed;

import android.content.Context;

import com.base.cache.bitmap.ImageCacheManager;
import com.torbevo.kalaok.utils.Const;

import java.io.File;

/**
 * 清除缓存：下载的图片（cachePicPath，连同它的记录）、临时文件（transientPath）和系统给的缓存目录里的文件，目录留着
 */
public final class CacheCleaner {

	public static void clear(Context context) {
		deleteFiles(new File(Const.cachePicPath));
		deleteFiles(new File(Const.transientPath));
		deleteFiles(context.getCacheDir());
		ImageCacheManager.imageFilePath.clear();
	}

	/** 删掉目录里的文件，目录留着 */
	private static void deleteFiles(File dir) {
		// A null dir, or a path that cannot be listed, gives null and returns quietly.
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				// Children are deleted first so the directory is empty when its own delete runs;
				// delete results are ignored.
				deleteFiles(f);
			}
			f.delete();
		}
	}
}
