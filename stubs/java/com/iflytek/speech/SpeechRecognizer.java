// Stand-in for the iFlytek speech SDK's recognizer (com.iflytek.speech.SpeechRecognizer), which can't
// be had: there is no microphone or speech service here. startListening "hears" the phrase in the
// Java system property kalaok.speech (as com.iflytek.ui.RecognizerDialog does) and, on the main
// thread as the SDK does, tells the listener that speech began, gives it the phrase as the last
// result and ends the session; an empty or missing phrase gives no result and an end with a
// SpeechError. stopListening and cancel end a session still waiting for its turn.
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.ui.RecognizerDialog;

import java.util.ArrayList;

public class SpeechRecognizer {

	private static SpeechRecognizer recognizer;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private RecognizerListener listener;

	public static SpeechRecognizer createRecognizer(Context context, String params) {
		recognizer = new SpeechRecognizer();
		return recognizer;
	}

	public static SpeechRecognizer getRecognizer() {
		return recognizer;
	}

	public void startListening(final RecognizerListener listener, String grammar, String params, String data) {
		this.listener = listener;
		final String phrase = System.getProperty(RecognizerDialog.PHRASE_PROPERTY, "").trim();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (SpeechRecognizer.this.listener != listener) {
					return;
				}
				SpeechRecognizer.this.listener = null;
				listener.onBeginOfSpeech();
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

	public void stopListening() {
		cancel();
	}

	public void cancel() {
		RecognizerListener l = listener;
		listener = null;
		if (l != null) {
			l.onEnd(new SpeechError("cancelled"));
		}
	}
}
