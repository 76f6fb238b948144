/*
 * Row click handler that runs the option's own onClick with the clicked view, then dismisses the
 * dialog that holds the row.
 */
package unnamed;

import android.view.View;

final class PayOptionClickListener implements View.OnClickListener {
	private PayMethodDialog dialog;
	private PayOption option;

	PayOptionClickListener(PayMethodDialog dialog, PayOption option) {
		this.dialog = dialog;
		this.option = option;
	}

	@Override
	public final void onClick(View v) {
		this.option.onClick(v);
		this.dialog.dismiss();
	}
}
