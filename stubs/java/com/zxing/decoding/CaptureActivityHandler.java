// Small working replacement of com.zxing.decoding.CaptureActivityHandler and its decode thread,
// zxing's Android capture code, which no registry serves. A decode thread takes frames from the
// camera (com.zxing.camera.CameraManager) and decodes them with the real zxing core until one holds
// a code; the result is handed to the scan screen on the main thread.
package com.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zxing.camera.CameraManager;

import java.util.Hashtable;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
	/** A frame without a code is followed by the next one, a few a second like a camera gives. */
	private static final long FRAME_INTERVAL = 300;
	private static final int DECODE_SUCCEEDED = 1;

	/** The scan screen (TwoDimensionalCodeActivity). */
	public interface DecodeHost {
		void drawViewfinder();

		void handleDecode(Result result);
	}

	private final DecodeHost activity;
	private final DecodeThread decodeThread;

	public CaptureActivityHandler(DecodeHost activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		decodeThread = new DecodeThread(decodeFormats, characterSet);
		decodeThread.start();
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == DECODE_SUCCEEDED) {
			activity.handleDecode((Result) message.obj);
		}
	}

	/**
	 * Stops decoding and waits for the decode thread to end (zxing's quitSynchronously); a result
	 * not yet delivered is dropped.
	 */
	public void a() {
		decodeThread.quit = true;
		decodeThread.interrupt();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
		}
		removeMessages(DECODE_SUCCEEDED);
	}

	private final class DecodeThread extends Thread {
		private final MultiFormatReader reader = new MultiFormatReader();
		private volatile boolean quit;

		DecodeThread(Vector<BarcodeFormat> decodeFormats, String characterSet) {
			super("decode");
			Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
			if (decodeFormats != null && !decodeFormats.isEmpty()) {
				hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
			}
			if (characterSet != null) {
				hints.put(DecodeHintType.CHARACTER_SET, characterSet);
			}
			reader.setHints(hints);
		}

		@Override
		public void run() {
			while (!quit) {
				Bitmap frame = CameraManager.get().takeFrame();
				if (frame != null) {
					int width = frame.getWidth();
					int height = frame.getHeight();
					int[] pixels = new int[width * height];
					frame.getPixels(pixels, 0, width, 0, 0, width, height);
					frame.recycle();
					try {
						Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
								new RGBLuminanceSource(width, height, pixels))));
						if (!quit) {
							obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
						}
						return;
					} catch (ReaderException e) {
						// 这一帧没有二维码
					} finally {
						reader.reset();
					}
				}
				try {
					Thread.sleep(FRAME_INTERVAL);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
