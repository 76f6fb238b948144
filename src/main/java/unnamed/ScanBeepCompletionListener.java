/*
 * Rewinds a MediaPlayer to position 0 when playback completes, so a later start plays from the
 * beginning.
 */
package unnamed;

import android.media.MediaPlayer;

import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;

public final class ScanBeepCompletionListener implements MediaPlayer.OnCompletionListener {
	public ScanBeepCompletionListener(TwoDimensionalCodeActivity activity) {

	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
