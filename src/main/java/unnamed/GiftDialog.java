/*
 * Builds a full-width gift dialog from its layout and wires the close, cancel and recharge
 * controls. The pager, the indicator and the gift target are public fields for other code to set.
 * GiftSendListener reads activity, dialog and targetUid when a gift is chosen, and then dismisses
 * the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.usr.ui.UserCenterActivity;
import com.torbevo.kalaok.widget.indicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.List;

public final class GiftDialog implements View.OnClickListener {
	public Activity activity;
	public Dialog dialog;
	public int[] pageIcons;
	public List<GiftPanelView> items;
	public ViewPager viewPager;
	private ImageView closeButton;
	private TextView rechargeButton;
	private TextView hiddenLabel;
	private View cancelButton;
	private ImageView rechargeIcon;
	public GiftPagerAdapter callback;
	public View prevButton;
	public View nextButton;
	public PageIndicator indicator;
	/** The user the gift goes to; null sends it to the room */
	public String targetUid;

	public GiftDialog(Activity activity) {
		this.activity = activity;
		this.items = new ArrayList<GiftPanelView>();
		dialog = new Dialog(this.activity, R.style.gift_dialog);
		dialog.setContentView(LayoutInflater.from(this.activity).inflate(
				R.layout.online_gift_dialog, null));
		// The window width is taken from the default display's width, so the dialog spans the
		// screen.
		Display display = this.activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = display.getWidth();
		dialog.getWindow().setAttributes(params);
		viewPager = (ViewPager) dialog.findViewById(R.id.room_viewpage);
		prevButton = dialog.findViewById(R.id.onlie_left_page);
		nextButton = dialog.findViewById(R.id.onlie_right_page);
		closeButton = (ImageView) dialog.findViewById(R.id.online_iv_gback);
		closeButton.setOnClickListener(this);
		rechargeButton = (TextView) dialog.findViewById(R.id.tv_gift_recharge);
		rechargeButton.setOnClickListener(this);
		hiddenLabel = (TextView) dialog.findViewById(R.id.hidden_txt);
		hiddenLabel.setVisibility(View.GONE);
		View giftButtonContainer = dialog.findViewById(R.id.onlie_gift_button);
		giftButtonContainer.setOnClickListener(this);
		cancelButton = dialog.findViewById(R.id.onlie_gift_cancel);
		cancelButton.setOnClickListener(this);
		rechargeIcon = (ImageView) dialog.findViewById(R.id.online_gift_account_text);
		rechargeIcon.setOnClickListener(this);
		indicator = (IconPageIndicator) dialog.findViewById(R.id.gift_indicator);
	}

	@Override
	public void onClick(View view) {
		// Close and cancel only dismiss. The recharge text and icon act only when their tag reads
		// "107". Then UserCenterActivity opens when ToastUtil.isLoggedIn returns true, and the
		// dialog is dismissed either way.
		if (view == closeButton) {
			dialog.dismiss();
		} else if (view != rechargeButton && view != rechargeIcon) {
			if (view == cancelButton) {
				dialog.dismiss();
			}
		} else if ("107".equals(view.getTag().toString())) {
			if (ToastUtil.isLoggedIn(activity)) {
				UserCenterActivity.start(activity);
			}
			dialog.dismiss();
		}
	}
}
