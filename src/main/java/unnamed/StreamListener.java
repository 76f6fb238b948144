package unnamed;

import com.iflytek.req.factory.bean.LiveVideoUrlBean;

/**
 * Told each time the live player has fetched the room's stream addresses.
 */
public interface StreamListener {
	void onVideoUrlReceived(LiveVideoUrlBean bean);
}
