/*
 * Header and content frame of the main screen, inflated into itself, whose title bar changes with
 * a mode number from 1 to 5. setTitle stores the mode and chooses which of the right button and
 * the enter-KTV button are shown. onClick then routes clicks by that mode: it opens user info,
 * confirms leaving the room, or goes to the scanning or competition screen. The view also
 * registers with the host MainActivity's sliding menu to swap the menu icon and the background
 * overlay as the menu opens or closes. Once layout has run, it reports its menu button's measured
 * size to the left menu.
 */
package com.torbevo.kalaok.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.views.SlidingMenu;
import com.torbevo.kalaok.activitys.EnterCompActivity;
import com.torbevo.kalaok.activitys.MainActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;
import com.torbevo.kalaok.activitys.UserEditInfoActivity;
import com.torbevo.kalaok.controller.RoomController;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;

@SuppressLint("ValidFragment")
public class CenterFragment extends FrameLayout implements View.OnClickListener {

	private LayoutInflater mInflater = null;
	private Context mContext = null;
	private MainActivity mainActivit;
	public RelativeLayout activityView;
	private ImageView menuButton;
	private ImageView rightButton;
	private Button enterKtvButton;
	private TextView title;
	private ProgressBar headBar;
	private int mode = 1;

	public CenterFragment(Context context) {
		super(context, null);
		mContext = context;
		// The context must be a MainActivity; any other context throws ClassCastException here.
		mainActivit = (MainActivity) mContext;
		mInflater = LayoutInflater.from(mContext);
		mInflater.inflate(R.layout.menu_activity, this);

		activityView = (RelativeLayout) findViewById(R.id.activity_view);

		menuButton = (ImageView) this.findViewById(R.id.menuButton);
		menuButton.setOnClickListener(this);

		title = (TextView) this.findViewById(R.id.title);

		rightButton = (ImageView) this.findViewById(R.id.rightButton);
		rightButton.setOnClickListener(this);

		headBar = (ProgressBar) this.findViewById(R.id.menuHeadProgressBar);

		enterKtvButton = (Button) this.findViewById(R.id.enterKtvButton);
		enterKtvButton.setOnClickListener(this);

		mainActivit.getSlidingMenu().addSlidingMenuChangeListener(
				slidingMenuChangeListener);

		findViewById(R.id.mainBg).setOnClickListener(this);
		findViewById(R.id.menuActivityHead).setOnClickListener(this);

		ViewTreeObserver vto = menuButton.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) menuButton
						.getLayoutParams();

				// While the measured width is 10 px or less, the listener keeps waiting. Once the
				// width passes 10 px, it removes itself and sets the menu width to margin plus
				// width, for example 16 + 48 = 64. Returning true lets every draw continue.
				if (menuButton.getMeasuredWidth() > 10) {
					menuButton.getViewTreeObserver()
							.removeOnPreDrawListener(this);
					mainActivit.leftMenu.setMenuWidth(layoutParams.leftMargin
							+ menuButton.getMeasuredWidth());
				}
				return true;
			}
		});

	}

	public void setTitle(String titleString, int mode) {
		this.mode = mode;
		title.setText(titleString);
		switch (mode) {
		case 1:
		case 2:
		case 3:
			rightButton.setVisibility(View.GONE);
			enterKtvButton.setVisibility(View.VISIBLE);
			break;
		case 4:
			// When isTraveler is true, the quit button stays hidden in mode 4.
			rightButton.setVisibility(BaseData.isTraveler() ? View.GONE
					: View.VISIBLE);
			rightButton.setBackgroundResource(R.drawable.quit_nor);
			enterKtvButton.setVisibility(View.GONE);

			break;
		case 5:
			rightButton.setVisibility(View.GONE);
			enterKtvButton.setVisibility(View.GONE);
			break;
		}

		// Modes 1 to 3 and any unlisted mode reach this call; modes 4 and 5 skip it.
		if (5 != mode && mode != 4) {
			MainActivity.mainContext.setHeadProgressBar(false, mode);
		}
	}

	public void onResume() {
		// Re-reads the traveler flag on resume, so the right button follows the flag's current
		// value rather than the value read in setTitle.
		if (mode == 4) { // 进入包间执行
			rightButton.setVisibility(BaseData.isTraveler() ? View.GONE
					: View.VISIBLE);
		}
	}

	public void setHeadProgressBar(boolean visible, int curTab) {
		switch (curTab) {
		// Only tab 5 ever shows the progress bar, which swaps places with the right button; every
		// other tab hides both.
		case 5:
			if (visible) {
				headBar.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.GONE);
			} else {
				headBar.setVisibility(View.GONE);
				rightButton.setVisibility(View.VISIBLE);
			}
			break;

		default:
			headBar.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
			break;
		}

	}

	public int getMode() {
		return mode;
	}

	@Override
	public void onClick(View arg0) {
		if (arg0 == menuButton)
			mainActivit.getSlidingMenu().swichView();
		else if (arg0 == rightButton) {
			if (mode == 5) {
				UserEditInfoActivity.startActivity(mainActivit);
			} else if (mode == 4) {
				//退出包间
				outRoom();
			}
		} else if (arg0 == enterKtvButton) {
			switch (mode) {
			case 1:
				AppEngine.addUmAction(mContext, R.string.um_key_12,
						R.string.um_value_12);
				break;
			case 2:
				AppEngine.addUmAction(mContext, R.string.um_key_13,
						R.string.um_value_13);
				break;
			case 3:
				AppEngine.addUmAction(mContext, R.string.um_key_14,
						R.string.um_value_14);
				break;
			}
			// The competition screen opens only when the user is in a room and current singer info
			// exists; otherwise scanning starts.
			if (!BaseData.isComeIntoRoom()) {
				TwoDimensionalCodeActivity.startActivity(mContext);
			} else {
				if (!BaseData.hasNowSingerInfo())
					TwoDimensionalCodeActivity.startActivity(mContext);
				else
					mainActivit.leftMenu.callEnterCompActivity();
			}
		}
	}

	private SlidingMenu.SlidingMenuChangeListener slidingMenuChangeListener = new SlidingMenu.SlidingMenuChangeListener() {

		@Override
		public void change(boolean dimiss) {
			// When dimiss is true, the background overlay and the selected icon are shown. When it
			// is false, the overlay is hidden, and if the left menu is at position 3 with a live
			// EnterCompActivity, that activity is resumed.
			mainActivit.frameBg.setVisibility(dimiss ? View.VISIBLE
					: View.GONE);
			menuButton
					.setImageResource(!dimiss ? R.drawable.more_nor : R.drawable.more_sel_icon);
			if (!dimiss && mainActivit.leftMenu.getPosition() == 3
					&& EnterCompActivity.activity != null)
				EnterCompActivity.activity.callResume();
		}
	};
	
	private void outRoom() {
		// Only the positive button unbinds the room; the negative button has no listener and just
		// closes the dialog.
		new AlertDialog.Builder(mainActivit)
				.setTitle("提示")
				.setMessage("你确定要退出该包间吗?")
				.setPositiveButton("退出",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								RoomController.unBindRoom(mainActivit, true);
							}
						}).setNegativeButton("取消", null).show();
	}

}
