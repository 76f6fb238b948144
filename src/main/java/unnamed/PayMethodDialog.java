/*
 * Dialog listing payment options for one charge. onCreate asks a helper for options built from the
 * context, the charge and the pay types, then inflates each option's row into the items layout.
 * Tapping a row runs that option and closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.coin.charge.menu.EPayType;
import com.iflytek.coin.entity.CoinChargeEntity;

public final class PayMethodDialog extends BaseDialog {
	private LinearLayout itemContainer;
	private CoinChargeEntity charge;
	private EPayType[] payTypes;

	public PayMethodDialog(Activity activity, CoinChargeEntity charge,
			EPayType... payTypes) {
		super(activity, R.style.TransparentDialog);
		this.charge = charge;
		this.payTypes = payTypes;
		this.widthRatio = 0.88D;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.pay_menu_choose_dialog;
	}

	@Override
	protected final void initViews(View contentView) {
		// itemContainer is assigned here and is filled in onCreate, so it must be set before the
		// option loop runs.
		this.itemContainer = ((LinearLayout) contentView
				.findViewById(R.id.itemsLayout));
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (PayOption action : AppUtils2.createPayOptions(this.context,
				this.charge, this.payTypes)) {
			View actionView = action.createView();
			actionView
					.setOnClickListener(new PayOptionClickListener(this, action));
			TextView line = new TextView(this.context);
			// The layout params (-1, 1) mean MATCH_PARENT width and 1 pixel height, which gives a
			// full-width divider line.
			line.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
			line.setBackgroundColor(Color.parseColor("#d8d8d8"));
			// Each divider is added before its option, so the list starts with a divider and has
			// none after the last option.
			this.itemContainer.addView(line);
			this.itemContainer.addView(actionView);
		}
	}
}
