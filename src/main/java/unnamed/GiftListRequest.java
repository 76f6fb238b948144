/*
 * Request task for the "giftList" endpoint that sends page 1, the current room's ktvCode when a
 * room is present, and the factory's isFree flag, then parses the response body as a JSON array of
 * GiftInfo.
 */
package unnamed;

import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.GiftInfo;

import java.util.List;

final class GiftListRequest extends BaseRequestTask<List<GiftInfo>> {
    private GiftListRequestFactory factory;

    GiftListRequest(GiftListRequestFactory giftListRequestFactory, String str) {
        super(str);
        this.factory = giftListRequestFactory;
    }

    @Override
    protected final List<GiftInfo> parseResult(BaseResultJson baseResultJson, boolean z, Object obj) {
        return FastJson.parseArray(baseResultJson.body, GiftInfo.class);
    }

    @Override
    protected final void buildParams(ApiRequest baseRequest) {
        baseRequest.putInt("page", 1);
        // Without a room the ktvCode parameter is left out entirely rather than sent empty.
        if (UserSession.hasRoom()) {
            baseRequest.putString("ktvCode", UserSession.room.ktvCode);
        }
        baseRequest.putInt("isFree", this.factory.free);
    }
}
