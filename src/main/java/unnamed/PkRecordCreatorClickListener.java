/*
 * Opens the profile screen of the user bound to the creator avatar, which is the record's
 * challenger when the rows are swapped, passing that user's id and name from the adapter's
 * activity.
 */
package unnamed;

import android.view.View;

import com.iflytek.fightsong.record.PKUserInfo;
import com.torbevo.kalaok.activitys.KtvUserInfoActivity;

final class PkRecordCreatorClickListener implements View.OnClickListener {
	PkRecordCreatorClickListener(PkRecordAdapter adapter, PKUserInfo userInfo) {
		this.adapter = adapter;
		this.userInfo = userInfo;
	}

	@Override
	public final void onClick(View view) {
		KtvUserInfoActivity.start(adapter.activity, userInfo.getUserId(),
				userInfo.getUsername());
	}

	private PkRecordAdapter adapter;
	private PKUserInfo userInfo;
}
