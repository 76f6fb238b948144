/*
 * Binds one push message row to pushData, showing its message and time text. A reused view carries
 * its holder in its tag, so the layout is inflated only for new rows, and pushData must be set
 * before getView runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.PushSystemData;

public final class PushMessageAdapter extends AbstractListAdapter {
	public PushSystemData pushData;

	public PushMessageAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(View convertView, int groupPosition) {
		PushMessageViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ktv_item_push_message, null);
			holder = new PushMessageViewHolder();
			holder.messageText = (TextView) convertView.findViewById(R.id.pushMessageText);
			holder.timeText = (TextView) convertView.findViewById(R.id.timeText);
			convertView.setTag(holder);
		} else {
			holder = (PushMessageViewHolder) convertView.getTag();
		}
		holder.messageText.setText(pushData.message);
		holder.timeText.setText(pushData.time);
        return convertView;
	}
}
