/*
 * Request task for the "singHistory" endpoint. It sends the factory's page and sid, the fixed sort
 * "strength", and the room codes when a room exists. It then parses the body into SingHistoryInfo
 * and its list field into historyList.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingHistoryInfo;
import com.torbevo.kalaok.entitys.SingHistoryListInfo;

final class SingHistoryRequest extends BaseRequestTask<SingHistoryInfo> {
    private SingHistoryRequestFactory factory;

    SingHistoryRequest(SingHistoryRequestFactory singHistoryRequestFactory, String str) {
        super(str);
        this.factory = singHistoryRequestFactory;
    }

    @Override
    protected final SingHistoryInfo parseResult(BaseResultJson baseResultJson, boolean z, Object obj) {
        SingHistoryInfo singHistoryInfo = JSONObject.parseObject(baseResultJson.body, SingHistoryInfo.class);
        // The entries are decoded in a second pass from the list field into SingHistoryListInfo
        // objects.
        singHistoryInfo.historyList = JSONObject.parseArray(singHistoryInfo.list, SingHistoryListInfo.class);
        return singHistoryInfo;
    }

    @Override
    protected final void buildParams(ApiRequest baseRequest) {
        baseRequest.putInt("page", this.factory.page);
        baseRequest.putString("sort", "strength");
        baseRequest.putString("sid", this.factory.sid);
        if (UserSession.hasRoom()) {
            baseRequest.putString("ktvCode", UserSession.room.ktvCode);
            baseRequest.putString("roomCode", UserSession.room.roomCode);
        }
    }
}
