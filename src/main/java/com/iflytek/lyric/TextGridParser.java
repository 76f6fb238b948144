/*
 * Exposes a native lyric-parsing library through static methods.
 */
package com.iflytek.lyric;

public class TextGridParser {

	static{
		// The library loads during class initialization; if it cannot be found,
		// UnsatisfiedLinkError makes the class unusable.
		System.loadLibrary("TextGridParser");
	}

	// 初始化
	public final static native int Init();

	// 反初始化
	public final static native void unInit();

	// 解析过程
	public final static native int AnalyseTextGrid(String strLyric2CalExtremeValueTxt);
	public final static native float[] getBeginTime();
	public final static native float[] getEndTime();
	public final static native String[] getLyrics();
}
