// Stand-in for the iFlytek speech SDK's recognizer dialog (com.iflytek.ui.RecognizerDialog), which
// can't be had: there is no microphone or speech service here. When shown, it "hears" the phrase in
// the Java system property kalaok.speech and, on the main thread as the SDK does, calls the
// listener's onResults (one result, the last) and then onEnd(null). An empty or missing phrase
// gives no results and onEnd with a SpeechError, as the SDK does when nothing was said.
package com.iflytek.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

public class RecognizerDialog {

	/** 听到的话取自这个系统属性 */
	public static final String PHRASE_PROPERTY = "kalaok.speech";

	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, String params) {
	}

	public void setEngine(String engine, String params, String grammar) {
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void show() {
		final String phrase = System.getProperty(PHRASE_PROPERTY, "").trim();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (phrase.length() == 0) {
					listener.onEnd(new SpeechError("no speech heard"));
				} else {
					ArrayList<RecognizerResult> results = new ArrayList<RecognizerResult>();
					results.add(new RecognizerResult(phrase));
					listener.onResults(results, true);
					listener.onEnd(null);
				}
			}
		});
	}
}
