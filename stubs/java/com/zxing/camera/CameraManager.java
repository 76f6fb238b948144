// Stand-in for com.zxing.camera.CameraManager, the part of zxing's Android capture code that drives
// the phone camera, which can't be had here. The camera is a picture file named by the Java system
// property kalaok.camera; every preview frame is that picture, read again, so pointing the setting
// at another picture is like holding another code in front of the camera.
package com.zxing.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public final class CameraManager {
	public static final String SETTING = "kalaok.camera";

	private static final CameraManager cameraManager = new CameraManager();

	private volatile boolean open;

	private CameraManager() {
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * Opens the camera; fails like a missing or busy camera when the setting names no picture that
	 * can be read.
	 */
	public void openDriver() throws IOException {
		open = true;
		if (takeFrame() == null) {
			open = false;
			throw new IOException("no camera picture: " + System.getProperty(SETTING));
		}
	}

	public void closeDriver() {
		open = false;
	}

	/**
	 * One preview frame, or null while the camera is closed or when the picture can't be read.
	 */
	public Bitmap takeFrame() {
		String path = System.getProperty(SETTING);
		if (!open || path == null || path.isEmpty()) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}
}
