/*
 * Playback operations LiveStreamPlayer uses; VideoViewPlayer implements them over an ijk
 * VideoView.
 */
package unnamed;

public interface VideoPlayer {

	public void stop();

	public void play(String url);

	public void setListener(PlayerEventListener listener);

	public void release();

	public boolean isPlaying();

	public void setMute(boolean isMute);
	public void setPaused(boolean paused);

}
