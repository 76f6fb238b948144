// Stand-in for the iFlytek speech SDK's recognizer listener (com.iflytek.speech.RecognizerListener),
// which can't be had. The callbacks the SDK makes while it listens: speech begins, the results,
// the end of the session.
package com.iflytek.speech;

import java.util.ArrayList;

public interface RecognizerListener {

	void onBeginOfSpeech();

	void onResults(ArrayList<RecognizerResult> results, boolean isLast);

	/** error 为 null 表示正常结束 */
	void onEnd(SpeechError error);
}
