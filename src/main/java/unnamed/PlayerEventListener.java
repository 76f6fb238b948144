/*
 * Events a VideoPlayer reports; LivePlayerEventHandler implements them to drive URL retry.
 */
package unnamed;

public interface PlayerEventListener {
	public void onPrepared();

	public boolean onError2(int what, int extra);

	public void onCompletion();

}
