/*
 * Scans local images on a background task and gives the loader's callback the photos, grouped by
 * parent folder name. start() runs compute() through BackgroundTask, whose result reaches
 * onResult. stop() only sets a flag, so a scan that is already running still finishes, but its
 * result is not delivered. Media-store paths come first, newest first, then plain files from the
 * public Pictures folder that are not already in the list.
 */
package unnamed;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.torbevo.kalaok.activitys.KtvApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 在后台找出本机的照片（媒体库里的和 Pictures 文件夹里的），按所在文件夹分组。
 */
final class LocalAlbumLoader extends PhotoLoader implements ResultTask<List<PhotoGroupItem>> {

	private boolean stopped;

	@Override
	public void start() {
		new BackgroundTask<List<PhotoGroupItem>>().executeWithResult(this);
	}

	@Override
	public void stop() {
		stopped = true;
	}

	@Override
	public List<PhotoGroupItem> compute() {
		List<String> paths = new ArrayList<String>();
		Cursor c = KtvApplication.getAppContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (c != null) {
			while (c.moveToNext()) {
				paths.add(c.getString(0));
			}
			c.close();
		}
		File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile() && !paths.contains(file.getPath())) {
					paths.add(file.getPath());
				}
			}
		}
		// Insertion order keeps the groups in the order their first photo appears; for example,
		// paths a/1, b/2, a/3 give group a with two photos, then group b.
		Map<String, PhotoGroupItem> groups = new LinkedHashMap<String, PhotoGroupItem>();
		for (String path : paths) {
			String folder = new File(path).getParentFile().getName();
			PhotoGroupItem group = groups.get(folder);
			if (group == null) {
				group = new PhotoGroupItem();
				group.setName(folder);
				groups.put(folder, group);
			}
			group.getPhotos().add(new PhotoInfo2(path, group.getPhotos().size()));
			group.imageCount = group.getPhotos().size();
		}
		return new ArrayList<PhotoGroupItem>(groups.values());
	}

	@Override
	public void onResult(List<PhotoGroupItem> groups) {
		if (stopped) {
			return;
		}
		callback.onDataLoaded(groups);
		callback.onLoadFinished();
	}
}
