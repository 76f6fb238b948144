/*
 * A plain holder for the views of one nearby-KTV row; it has no behavior and all its fields start
 * out null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 附近 KTV 一行里的控件
 */
final class NearbyKtvViewHolder {
	ImageView picView;
	TextView addressView;
	TextView phoneView;
	TextView nameView;
	TextView recommendView;
	ImageView levelView;
	ImageView leftTextView;
	ImageView rightTextView;
	View dividerView;
}
