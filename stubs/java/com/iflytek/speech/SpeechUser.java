// Stand-in for the iFlytek speech SDK's user (com.iflytek.speech.SpeechUser), which can't be had:
// there is no speech service to sign in to. login() signs in at once and tells the listener on the
// main thread, as the SDK does when it succeeds.
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechUser {

	public enum Login_State {
		Unlogin, Logined
	}

	private static final SpeechUser user = new SpeechUser();

	private Login_State state = Login_State.Unlogin;

	public static SpeechUser getUser() {
		return user;
	}

	public Login_State getLoginState() {
		return state;
	}

	public void login(Context context, String name, String password, String params, final SpeechListener listener) {
		state = Login_State.Logined;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onEnd(null);
				}
			}
		});
	}
}
