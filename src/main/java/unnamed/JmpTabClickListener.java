/*
 * Turns each click on its view into an OnlineJmpTab event with value 0, posted on the challenge
 * service's shared event bus.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.msg.OnlineJmpTab;
import com.iflytek.onlinektv.songlist.OnlineKtvSongList;

public final class JmpTabClickListener implements View.OnClickListener {

	public JmpTabClickListener(OnlineKtvSongList onlineKtvSongList) {
	
	}

	@Override
	public void onClick(View v){
		ChallengeService.getInstance().eventBus.post(new OnlineJmpTab(0));
	}
}
