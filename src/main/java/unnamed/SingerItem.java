/*
 * A list row for one singer, shown as a single TextView holding the singer's name.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.SingerInfo;

/**
 * One singer of the singer list: a row with the name.
 */
public final class SingerItem implements ListItem {
	public SingerInfo info;
	private Context context;

	public SingerItem(Context context) {
		this.context = context;
	}

	@Override
	public View getView(View convertView, int position) {
		// A recycled view is reused only if it is a TextView. Otherwise the title layout is
		// inflated without a parent, and its root is cast to TextView below.
		if (convertView == null || !(convertView instanceof TextView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.text_title_layout, null);
		}
		((TextView) convertView).setText(info.singerName);
		return convertView;
	}
}
