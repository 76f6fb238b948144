package unnamed;

/**
 * What a K-coin tip goes on to once the user has agreed to the cost (or was told before).
 */
public interface TaskTipHost {
	void onTipConfirmed();
}
