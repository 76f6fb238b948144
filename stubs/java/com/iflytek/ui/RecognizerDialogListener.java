// Stand-in for the iFlytek speech SDK's dialog listener (com.iflytek.ui.RecognizerDialogListener),
// which can't be had. The two callbacks the SDK makes: the results, then the end of the session.
package com.iflytek.ui;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

public interface RecognizerDialogListener {

	void onResults(ArrayList<RecognizerResult> results, boolean isLast);

	/** error 为 null 表示正常结束 */
	void onEnd(SpeechError error);
}
