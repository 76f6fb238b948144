/*
 * Request task for the "nowSong" endpoint that sends the current room's ktvCode and roomCode and
 * parses the response body into a single NowSong object.
 */
package unnamed;

import com.iflytek.req.factory.bean.NowSong;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class NowSongRequest extends BaseRequestTask<NowSong> {
    NowSongRequest(NowSongRequestFactory nowSongRequestFactory, String str) {
        super(str);
    }

    @Override
    protected final NowSong parseResult(BaseResultJson baseResultJson, boolean z, Object obj) {
        return (NowSong) FastJson.parseObject(baseResultJson.body, NowSong.class);
    }

    @Override
    protected final void buildParams(ApiRequest baseRequest) {
        // With no room set, the request goes out with neither code.
        if (UserSession.room != null) {
            baseRequest.putString("ktvCode", UserSession.room.ktvCode);
            baseRequest.putString("roomCode", UserSession.room.roomCode);
        }
    }
}
