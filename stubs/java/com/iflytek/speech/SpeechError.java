// Stand-in for the iFlytek speech SDK's error (com.iflytek.speech.SpeechError), which can't be had.
// The app only tests it against null; the stand-in dialog makes one when nothing was heard.
package com.iflytek.speech;

public class SpeechError extends Exception {

	public SpeechError(String description) {
		super(description);
	}
}
