package unnamed;

/**
 * Told each time the scrolling text has passed fully out of its view.
 */
public interface AutoEndListener {
	void onAutoEnd();
}
