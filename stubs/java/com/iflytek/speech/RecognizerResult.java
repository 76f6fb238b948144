// Stand-in for the iFlytek speech SDK's recognition result (com.iflytek.speech.RecognizerResult),
// which can't be had. Only the member the app reads: the recognised text.
package com.iflytek.speech;

public class RecognizerResult {

	/** 识别出的文字 */
	public String text;

	public RecognizerResult(String text) {
		this.text = text;
	}
}
