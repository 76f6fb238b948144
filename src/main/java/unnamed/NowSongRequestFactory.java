/*
 * Returns a fresh request for the "nowSong" endpoint on each create call.
 */
package unnamed;

import com.iflytek.req.factory.bean.NowSong;

public final class NowSongRequestFactory implements RequestFactory<NowSong> {
	@Override
	public final BaseRequestTask<NowSong> create() {
		return new NowSongRequest(this, "nowSong");
	}
}
