/*
 * Contract for a view that shows a message, toggles a loading state and can be dismissed.
 */
package unnamed;

public abstract interface LoadingView {
	public abstract void showMessage(String msg);

	public abstract void setLoading(boolean isLoading);

	public abstract void dismiss();
}
