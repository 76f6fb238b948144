/*
 * A relative layout that is always square, with each side equal to the width its parent allows.
 */
package com.iflytek.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context) {
		super(context);
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


		// With a minimum of 0, getDefaultSize takes the spec's size for AT_MOST and EXACTLY and
		// gives 0 for UNSPECIFIED.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

		int childWidthSize = getMeasuredWidth() ;
		int childHeightSize = getMeasuredHeight();
		//高度和宽度一样
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
		// The height spec is replaced by the exact width, so the measured height is dropped.
		// Example: offered 300 by 500, the layout and its children measure to 300 by 300.
		heightMeasureSpec = widthMeasureSpec;

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


}
