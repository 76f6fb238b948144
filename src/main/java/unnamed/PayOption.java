/*
 * Base for one payment choice: it keeps a context, inflates its row from one fixed layout with no
 * parent, and leaves the tap action to subclasses.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class PayOption {
	protected Context context;

	public PayOption(Context context) {
		this.context = context;
	}

	public final View createView() {
		return LayoutInflater.from(this.context).inflate(R.layout.pay_menu_alipay_item, null);
	}

	public abstract void onClick(View view);
}
