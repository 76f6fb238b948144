package unnamed;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;
import com.iflytek.ui.picksong.SelectSongVoiceFragment;

/**
 * Told when the speech service login ends; a failed login is shown, since the microphone can't
 * work without it.
 */
public final class VoiceLoginListener implements SpeechListener {
	private SelectSongVoiceFragment fragment;

	public VoiceLoginListener(SelectSongVoiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEnd(SpeechError error) {
		if (error != null && SelectSongVoiceFragment.isActive(fragment)) {
			ToastUtil.show(error.getMessage());
		}
	}
}
