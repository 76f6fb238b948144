/*
 * Shows the room playback control panel, sizes its buttons and groups in proportion to the
 * screen's shape, and turns each button tap into a playControl request. Every button shares
 * onClick. It drops rapid repeats, prompts logged-out users, asks for confirmation on two tags and
 * sends any other tag at once. The tapped view's tag, parsed as an integer, becomes the request
 * type, and replies go to responseCallback. Confirmed commands return through the static
 * sendControl. Every layout size comes from scaleSize, which multiplies a dp-converted base by
 * half the screen's height-to-width ratio.
 */
package com.iflytek.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbevo.kalaok.R;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.DisplayUtils;
import unnamed.LoadingDialog2;
import unnamed.PlayControlItemClickListener;
import unnamed.PlayControlLayoutListener;
import unnamed.PlayControlMenuClickListener;
import unnamed.PlayControlResponseCallback;
import unnamed.ResultListener;
import unnamed.ScreenInfo;
import unnamed.UserSession;

public class NewPlayControlFragment extends BaseFragment implements View.OnClickListener{
	private View container;
	private View loadingView;
	private View topGroup;
	private View firstButton;
	private View secondButton;
	private View thirdButton;
	private View paddedButton;
	private View rightButton;
	private View rightEndButton;
	private View paddedLeftButton;
	private View rightSideButton;
	private View leftSideButton;
	private View bottomGroup;
	private View leftEndButton;
	private View bottomGroupAlt;
	private View lastButton;
	private View extraButton;
	private View extraButtonAlt;
	private ImageView logoView;

	private LoadingDialog2 progressDialog;

	/**
	 * One instance receives every playControl reply sent from this fragment.
	 */
	private ResultListener responseCallback = new PlayControlResponseCallback(this);

	/**
	 * Kept in a field so that the instance registered on the logo's view tree observer is the same
	 * one getLayoutListener returns.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new PlayControlLayoutListener(this);

	@Override
	protected final String getTitle() {
		return "播控界面";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.new_playctrl_layout;
	}

	@Override
	public final void initViews(View rootView, LayoutInflater inflater) {
		// Thirteen buttons share this fragment as their click listener; several of them are looked
		// up again below only to adjust their layout.
		rootView.findViewById(R.id.btn_playctrl_t_a).setOnClickListener(this);
		rootView.findViewById(R.id.btn_playctrl_t_b).setOnClickListener(this);
		rootView.findViewById(R.id.btn_playctrl_t_c).setOnClickListener(this);
		rootView.findViewById(R.id.btn_playctrl_t_d).setOnClickListener(this);
		rootView.findViewById(R.id.btn_playctrl_s_a).setOnClickListener(this);
		rootView.findViewById(R.id.btn_playctrl_s_b).setOnClickListener(this);
		rootView.findViewById(R.id.btn_playctrl_s_c).setOnClickListener(this);
		rootView.findViewById(R.id.btn_playctrl_s_d).setOnClickListener(this);
		rootView.findViewById(R.id.btn_playctrl_f_e).setOnClickListener(this);
		rootView.findViewById(R.id.btn_playctrl_f_f).setOnClickListener(this);
		rootView.findViewById(R.id.btn_playctrl_f_g).setOnClickListener(this);
		rootView.findViewById(R.id.btn_playctrl_help).setOnClickListener(this);
		rootView.findViewById(R.id.btn_playctrl_list).setOnClickListener(this);

		container = rootView.findViewById(R.id.playctrl_container);
		loadingView = rootView.findViewById(R.id.playctrl_progressbar);
		topGroup = rootView.findViewById(R.id.top_group);
		bottomGroupAlt = rootView.findViewById(R.id.bottom_group_alt);

		firstButton = rootView.findViewById(R.id.btn_playctrl_t_b);
		secondButton = rootView.findViewById(R.id.btn_playctrl_t_c);
		thirdButton = rootView.findViewById(R.id.btn_playctrl_t_d);
		paddedButton = rootView.findViewById(R.id.bottom_group_padded_button);
		rightButton = rootView.findViewById(R.id.btn_playctrl_s_a);
		rightEndButton = rootView.findViewById(R.id.btn_playctrl_s_b);
		paddedLeftButton = rootView.findViewById(R.id.background_music_play);
		rightSideButton = rootView.findViewById(R.id.btn_playctrl_s_c);
		leftSideButton = rootView.findViewById(R.id.btn_playctrl_s_d);

		bottomGroup = rootView.findViewById(R.id.bottom_group);
		leftEndButton = rootView.findViewById(R.id.bottom_btn_left_end);
		logoView = (ImageView) rootView.findViewById(R.id.btn_playctrl_f_e);

		lastButton = rootView.findViewById(R.id.btn_playctrl_f_g);
		extraButton = rootView.findViewById(R.id.btn_playctrl_help);
		extraButtonAlt = rootView.findViewById(R.id.btn_playctrl_list);

		// Every size below goes through scaleSize, so the spacing grows on screens that are taller
		// relative to their width.
		int scaledPad = scaleSize(22);
		container.setPadding(scaledPad, 0, scaledPad, 0);

		// This one scaled margin is reused as the left gap for six buttons and, halved, for the
		// bottom group's padding.
		int scaledMargin = scaleSize(8);
		((LinearLayout.LayoutParams)firstButton.getLayoutParams()).setMargins(scaledMargin, 0, 0, 0);
		((LinearLayout.LayoutParams)secondButton.getLayoutParams()).setMargins(scaledMargin, 0, 0, 0);
		((LinearLayout.LayoutParams)thirdButton.getLayoutParams()).setMargins(scaledMargin, 0, 0, 0);

		int scaledInner = scaleSize(7);
		paddedButton.setPadding(scaledInner, scaledInner, scaledInner, scaledInner);
		paddedLeftButton.setPadding(scaledInner, scaledInner, scaledInner, scaledInner);

		// Integer division rounds the half down; for example, a scaled margin of 23 gives 11.
		bottomGroup.setPadding(0, 0, ((int)(scaledMargin/2)), 0);
		leftEndButton.setPadding(((int)(scaledMargin/2)), 0, 0, 0);

		int scaledEnd = scaleSize(10);

		((LinearLayout.LayoutParams)rightButton.getLayoutParams()).setMargins(0, 0, scaledEnd, 0);
		((LinearLayout.LayoutParams)rightEndButton.getLayoutParams()).setMargins(scaledEnd, 0, 0, 0);
		((LinearLayout.LayoutParams)rightSideButton.getLayoutParams()).setMargins(0, 0, scaledEnd, 0);
		((LinearLayout.LayoutParams)leftSideButton.getLayoutParams()).setMargins(scaledEnd, 0, 0, 0);

		int scaledSize1 = scaleSize(137);
		int scaledSize2 = scaleSize(64);
		// The logo gets an explicit size rather than a margin, and the params are written back
		// with setLayoutParams so the new size takes effect.
		LinearLayout.LayoutParams logoParms = (LinearLayout.LayoutParams) logoView.getLayoutParams();
		logoParms.width = (int) Math.ceil(scaledSize1);
		logoParms.height = (int) Math.ceil(scaledSize2);
		logoView.setLayoutParams(logoParms);

		int scaledSpace = scaleSize(23);
		((LinearLayout.LayoutParams)topGroup.getLayoutParams()).setMargins(0, scaledSpace, 0, 0);
		((LinearLayout.LayoutParams)bottomGroupAlt.getLayoutParams()).setMargins(0, scaledSpace, 0, 0);

		((LinearLayout.LayoutParams)lastButton.getLayoutParams()).setMargins(scaledMargin, 0, 0, 0);
		((LinearLayout.LayoutParams)extraButton.getLayoutParams()).setMargins(scaledMargin, 0, 0, 0);
		((LinearLayout.LayoutParams)extraButtonAlt.getLayoutParams()).setMargins(scaledMargin, 0, 0, 0);
		// Registered after every size above is set, so the first global layout it observes already
		// includes them.
		logoView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}
	
	@Override
	public void onClick(View v) {
		// Taps rejected by the rapid-click check are dropped before any dialog or request.
		if (AppUtils.isRapidClick()) {
			return;
		}
		// Logged-out users only see a prompt whose positive button goes to
		// PlayControlMenuClickListener; no command is sent.
		if (!UserSession.isLoggedIn()) {
			DialogUtil.show(
					activity,
					getString(R.string.unlogged_menu_prompt), "",
					getString(R.string.dlg_btn_manual),
					getString(R.string.dlg_btn_cancel),new PlayControlMenuClickListener(this), null);
		} else {
			// Each button's tag must be a numeric string; a missing or non-numeric tag makes
			// Integer.valueOf throw NumberFormatException.
			int value = Integer.valueOf((String) v.getTag());

			// Tags 1 and 9 first need confirmation, with menu_stop_confirm and menu_cut_confirm
			// respectively; any other tag is sent immediately.
			switch (value) {
				case 1: {
					showConfirmDialog(R.string.menu_stop_confirm, 1);
					break;
				}
				case 9: {
					showConfirmDialog(R.string.menu_cut_confirm, 9);
					break;
				}
				default: {
					sendControl(value);
					break;
				}
			}
		}
	}

	/**
	 * Confirmation defers the send: the tag is passed to PlayControlItemClickListener together
	 * with this fragment instead of being sent here.
	 */
	private void showConfirmDialog(int resid, final int value) {
		DialogUtil.show(getActivity(),
				getString(resid),
				getString(R.string.prompt),
				getString(R.string.dlg_btn_ok),
				getString(R.string.dlg_btn_cancel),
				new PlayControlItemClickListener(this, value), null);
	}
	
	private void sendControl(final int value) {

		// The dialog is created and given its message once, on the first send; it is not shown
		// here, but getProgressDialog makes it reachable.
		if (null == progressDialog) {
			progressDialog = new LoadingDialog2(activity);
			progressDialog.setMessage(getString(R.string.menu_request_loading));
		}

		final ApiRequest request = new ApiRequest("playControl");
		// Room codes are added only while the session is logged in.
		if (UserSession.isLoggedIn()) {
			request.putString("ktvCode", UserSession.roomInfo.ktvCode);
			request.putString("roomCode",UserSession.roomInfo.roomCode);
		}
		request.putInt("type", value);
		// The value field is always 1; only the type differs between buttons.
		request.putInt("value", 1);
		loadingView.setVisibility(View.VISIBLE);
		ApiClient.send(request, responseCallback);
	}

	/**
	 * Returns height divided by width, e.g. 1920/1080 ≈ 1.78.
	 */
	private float getScale() {
		// The float cast keeps the fraction; without it 1920/1080 would be integer division and
		// give 1.
		float scale = (float) ScreenInfo.get(activity).screenHeight / ScreenInfo
				.get(activity).screenWidth;
		return scale;
	}

	/**
	 * Worked example: on a 1920×1080 screen getScale gives about 1.78, so the factor is about
	 * 0.89; if dpToPx returns 24 for the base, the result is ceil(24 × 0.89) = 22. A square screen
	 * halves the converted value.
	 */
	private int scaleSize(int baseSize) {
		return (int) Math.ceil(
				DisplayUtils.dpToPx(activity, baseSize) * (getScale() / 2.0F));
	}

	// 以下静态方法供外部的监听和回调类访问本页面的状态

	public static void sendControl(NewPlayControlFragment fragment, int value) {
		fragment.sendControl(value);
	}

	public static ImageView getLogoView(NewPlayControlFragment fragment) {
		return fragment.logoView;
	}

	public static ViewTreeObserver.OnGlobalLayoutListener getLayoutListener(NewPlayControlFragment fragment) {
		return fragment.layoutListener;
	}

	public static float getScale(NewPlayControlFragment fragment) {
		return fragment.getScale();
	}

	public static LoadingDialog2 getProgressDialog(NewPlayControlFragment fragment) {
		return fragment.progressDialog;
	}

	public static View getLoadingView(NewPlayControlFragment fragment) {
		return fragment.loadingView;
	}
}
