/*
 * Wraps fragment content in a shared title bar. onCreateView inflates the title layout once, binds
 * its images, buttons and text, and lets subclasses configure the left and right buttons. It then
 * places the layout from getLayoutId inside that title view. On later calls, the stored titleView
 * is detached from its old parent and reused, so initViews runs only on the first creation.
 */
package com.iflytek.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.R;

public abstract class BaseTitleFragment extends BaseFragment {

	public TextView titleText;
	public ImageView leftImage;
	public ImageView rightImage;
	protected ImageView extraImage;
	public Button rightButton;
	public Button leftButton;
	public View titleView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (titleView == null) {
			titleView = inflater.inflate(R.layout.title_layout_fragment,
					container, false);
			leftImage = (ImageView) titleView.findViewById(R.id.left_button);
			titleText = (TextView) titleView.findViewById(R.id.title_text);
			titleText.setText(getTitle());
			rightImage = (ImageView) titleView.findViewById(R.id.right_button);
			extraImage = (ImageView) titleView.findViewById(R.id.extra_button);
			leftButton = (Button) titleView
					.findViewById(R.id.left_text_button);
			rightButton = (Button) titleView
					.findViewById(R.id.right_text_button);
			setupLeftButton();
			setupRightButton();
			// A layout id of -1 means title bar only: no content is inflated and initViews is
			// never called.
			if (getLayoutId() != -1) {
				View v = inflater.inflate(getLayoutId(), null);
				((ViewGroup) titleView).addView(v, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				initViews(v, inflater);
			}
		} else {
			ViewGroup parent = (ViewGroup) titleView.getParent();
			if (parent != null) {
				parent.removeView(titleView);
			}
		}
		return titleView;
	}

	protected abstract String getTitle();

	protected abstract void setupRightButton();

	protected abstract void setupLeftButton();

}
