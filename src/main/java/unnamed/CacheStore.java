/*
 * Keeps reply bodies on disk in the cache directory's request_cache folder, one file per key named
 * by the key's MD5 hex, so any key string gives a valid file name. readCache can reject files
 * older than a given number of minutes. The two-argument saveCache writes to an in-memory map
 * instead of the disk.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 返回包的缓存：内存里一份，缓存目录的 request_cache 下一份（按键的 MD5 命名）
 */
public final class CacheStore {

	private static final Map<String, String> memory = new HashMap<String, String>();

	/**
	 * 读磁盘上的缓存；minutes 大于 0 时，比这更旧的不要。没有返回空
	 */
	public static String readCache(Context context, String key, long minutes) {
		File file = file(context, key);
		if (!file.isFile()) {
			return null;
		}
		// Age comes from the file's modification time: minutes = 5 rejects a file written more
		// than 300000 ms ago, and 0 or less accepts any age.
		if (minutes > 0 && System.currentTimeMillis() - file.lastModified() > minutes * 60000L) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				// The whole file is read with one call into an array sized to its length; max
				// turns a -1 result into an empty string.
				byte[] data = new byte[(int) file.length()];
				int n = in.read(data);
				return new String(data, 0, Math.max(n, 0), "UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void writeCache(Context context, String key, String content) {
		if (content == null) {
			return;
		}
		File file = file(context, key);
		// Creates request_cache on the first write.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A failed write removes the partial file so a later read does not return truncated
			// content.
			file.delete();
		}
	}

	public static void saveCache(Context context, String key, String content) {
		writeCache(context, key, content);
	}

	/**
	 * Only this overload is synchronized, because it writes the shared static map.
	 */
	public static synchronized void saveCache(String key, String content) {
		memory.put(key, content);
	}

	private static File file(Context context, String key) {
		return new File(new File(context.getCacheDir(), "request_cache"), AppUtils2.md5HexString(key));
	}
}
