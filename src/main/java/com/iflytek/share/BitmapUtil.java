/*
 * Shrinks a bitmap's encoded bytes to at most 32 KB. compressBmp first tries lossless PNG, and
 * only if that is too large does it rescale and re-encode as JPEG, shrinking by 0.9 per side until
 * the bytes fit. Both wrappers recycle the input, and bmpCompressForBm decodes the bytes back into
 * a Bitmap.
 */
package com.iflytek.share;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtil {
	/**
	 * 缩略图最大为32k
	 */
	private static final int THUMB_MAX_SIZE = 32;

	/**
	 * 图片压缩。输入的Bitmap将被回收，返回新的Bitmap。
	 */
	public static Bitmap bmpCompressForBm(Bitmap bmp) {
		
		return BitmapFactory.decodeStream(new ByteArrayInputStream(bmpCompressForByte(bmp)));
	}

	/**
	 * 图片压缩。输入的Bitmap将被回收，返回新的byte[]。
	 */
	public static byte[] bmpCompressForByte(Bitmap bmp) {
		return compressBmp(bmp, true);
	}

	/**
	 * 图片压缩，needRecycle为true时回收输入的Bitmap
	 */
	public static byte[] compressBmp(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(CompressFormat.PNG, 100, output);
		// If the PNG already fits, those PNG bytes are returned as they are; otherwise the output
		// is JPEG.
		if (output.toByteArray().length > THUMB_MAX_SIZE * 1024) {
			// Encoded size follows pixel area, so the square root of the ratio is applied to each
			// side: a 131072-byte PNG gives sqrt(32768/131072) = 0.5, halving width and height.
			float zoom = (float) Math.sqrt(THUMB_MAX_SIZE * 1024
					/ (float) output.toByteArray().length);

			Matrix matrix = new Matrix();
			matrix.setScale(zoom, zoom);

			Bitmap result = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), matrix, true);
			output.reset();

			result.compress(CompressFormat.JPEG, 85, output);
			while (output.toByteArray().length > THUMB_MAX_SIZE * 1024) {
				System.out.println(output.toByteArray().length);
				// setScale replaces the first zoom, so each pass shrinks the current result by
				// another 10% per side.
				matrix.setScale(0.9f, 0.9f);
				result = Bitmap.createBitmap(result, 0, 0, result.getWidth(),
						result.getHeight(), matrix, true);
				output.reset();

				// Later passes encode as JPEG at the same quality as the first pass.
				result.compress(CompressFormat.JPEG, 85, output);

			}
		}

		// Recycling waits until here because createBitmap above still reads pixels from bmp.
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
