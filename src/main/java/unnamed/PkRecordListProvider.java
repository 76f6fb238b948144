/*
 * Creates the request that loads the PK record list; that request writes the parsed bean back into
 * recordBean and builds its rows using the activity held here.
 */
package unnamed;

import android.app.Activity;

import com.iflytek.fightsong.record.FightSongReocrdBean;

import java.util.List;

public final class PkRecordListProvider implements RequestFactory<List<PkRecordAdapter>> {

	public FightSongReocrdBean recordBean;
	
	public PkRecordListProvider(Activity mContext) {
		this.activity = mContext;
	}
	
	@Override
	public final BaseRequestTask<List<PkRecordAdapter>> create() {
		return new PkRecordListRequest(this, "getPkRecordList");
	}

	Activity activity;

}
