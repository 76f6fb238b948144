/*
 * Caches the views of one PK record row, filled by PkRecordAdapter.createHolder; the fields are
 * package-visible so the adapter sets and reads them directly.
 */
package unnamed;

import android.widget.TextView;

import com.torbevo.kalaok.views.CircleImageView;

public final class PkRecordViewHolder {
	
	CircleImageView creatorAvatar;
	CircleImageView challengerAvatar;

	TextView creatorName;
	TextView creatorCity;

	TextView challengerCity;
	TextView challengerName;
	TextView resultView;
	TextView songView;

	public PkRecordViewHolder(PkRecordAdapter adapter) {
	}
}
