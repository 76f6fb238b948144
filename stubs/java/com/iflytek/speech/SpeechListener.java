// Stand-in for the iFlytek speech SDK's session listener (com.iflytek.speech.SpeechListener), which
// can't be had. The callback the SDK makes when a session (such as the login) ends.
package com.iflytek.speech;

public interface SpeechListener {

	/** error 为 null 表示正常结束 */
	void onEnd(SpeechError error);
}
