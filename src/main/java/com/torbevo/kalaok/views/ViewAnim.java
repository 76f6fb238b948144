/*
 * Slides a view horizontally from start to end pixels over 300 ms, first clearing its current
 * animation, and holds the end position afterwards.
 */
package com.torbevo.kalaok.views;

import android.view.View;
import android.view.animation.TranslateAnimation;

public class ViewAnim {
	
	private static TranslateAnimation horiAnim = null;
	
	public static void setClickTabsAnim(View v, int start, int end) {
		if(horiAnim != null) v.clearAnimation();
		horiAnim = new TranslateAnimation(start, end, 0, 0);
		horiAnim.setDuration(300);
		horiAnim.setFillBefore(true);
		horiAnim.setFillAfter(true);
		v.startAnimation(horiAnim);
	}

}
