// Stand-in for com.enrique.stackblur.StackBlurManager (the StackBlur Android library, which no
// registry serves). Only the members the app calls. It blurs for real: a box blur run twice in
// each direction, which gives the same triangle weights as the stack blur.
package com.enrique.stackblur;

import android.graphics.Bitmap;

public class StackBlurManager {
	private final Bitmap image;
	private Bitmap result;

	public StackBlurManager(Bitmap image) {
		this.image = image;
	}

	/**
	 * Blurs the image with the given radius in pixels and keeps the result for
	 * returnBlurredImage(); the source bitmap is left as it was.
	 */
	public Bitmap process(int radius) {
		int w = image.getWidth();
		int h = image.getHeight();
		int[] pix = new int[w * h];
		image.getPixels(pix, 0, w, 0, 0, w, h);
		if (radius > 0) {
			int r = Math.max(1, radius / 2);
			int[] tmp = new int[w * h];
			for (int i = 0; i < 2; i++) {
				// Each pass blurs rows and writes them transposed, so two passes cover both
				// directions and leave the pixels the right way round.
				blurRows(pix, tmp, w, h, r);
				blurRows(tmp, pix, h, w, r);
			}
		}
		result = Bitmap.createBitmap(pix, w, h, Bitmap.Config.ARGB_8888);
		return result;
	}

	/**
	 * The bitmap made by the last process() call, or null before the first one.
	 */
	public Bitmap returnBlurredImage() {
		return result;
	}

	private static void blurRows(int[] in, int[] out, int w, int h, int r) {
		int div = 2 * r + 1;
		for (int y = 0; y < h; y++) {
			int row = y * w;
			int a = 0, red = 0, g = 0, b = 0;
			for (int i = -r; i <= r; i++) {
				int p = in[row + Math.min(Math.max(i, 0), w - 1)];
				a += p >>> 24;
				red += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int x = 0; x < w; x++) {
				out[x * h + y] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
				int pin = in[row + Math.min(x + r + 1, w - 1)];
				int pout = in[row + Math.max(x - r, 0)];
				a += (pin >>> 24) - (pout >>> 24);
				red += ((pin >> 16) & 0xff) - ((pout >> 16) & 0xff);
				g += ((pin >> 8) & 0xff) - ((pout >> 8) & 0xff);
				b += (pin & 0xff) - (pout & 0xff);
			}
		}
	}
}
