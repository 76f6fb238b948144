/*
 * Base for gift panels that keeps the host activity and an inflater built from it for subclasses,
 * and requires getView to return the panel's root.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseGiftPanel
{
	protected Activity activity;
	protected LayoutInflater inflater;

	public abstract View getView();

	public BaseGiftPanel(Activity activity)
	{
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}
}
