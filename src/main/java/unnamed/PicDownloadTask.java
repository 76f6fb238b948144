/*
 * Saves a picture message's image to the device. compute downloads the first image URL, or the
 * first file if there are no images, into Const.imageDir and returns the saved path or null.
 * onResult then closes the controller's loading dialog and shows a toast with the outcome.
 */
package unnamed;

import com.iflytek.chat.entitys.ChattingPicEntity;
import com.torbevo.kalaok.utils.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 把图片消息的原图存到本机的图片目录
 */
final class PicDownloadTask implements AsyncTaskCallback {
	private ChatController owner;
	private ChattingPicEntity entity;

	PicDownloadTask(ChatController owner, ChattingPicEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public Object compute() {
		String url = entity.getImages() != null && entity.getImages().size() > 0 ? entity.getImages().get(0)
				: entity.getFiles().get(0);
		// The file name comes from the URL's hash, so the same URL always maps to the same file,
		// and a second save overwrites it.
		File file = new File(Const.imageDir, "chat_" + Math.abs(url.hashCode()) + ".jpg");
		try {
			file.getParentFile().mkdirs();
			InputStream in = new URL(url).openStream();
			OutputStream out = null;
			try {
				out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				if (out != null) {
					out.close();
				}
			}
			return file.getPath();
		} catch (Exception e) {
			// Any exception becomes null, and onResult turns null into the failure toast.
			return null;
		}
	}

	@Override
	public void onResult(Object path) {
		if (owner.loadingDialog != null) {
			owner.loadingDialog.dismiss();
		}
		if (path != null) {
			ToastUtil.show(owner.activity.getString(R.string.pic_saved, path));
		} else {
			ToastUtil.show(R.string.pic_save_failed);
		}
	}
}
