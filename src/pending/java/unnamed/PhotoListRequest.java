/*
 * Request task for the photoList endpoint. It sends a uid and, optionally, a roomOpenLogId, and
 * turns the JSON array body into PhotoInfoItem wrappers in the same order.
 */
package unnamed;

import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public final class PhotoListRequest extends BaseRequestTask {
    private int uid;
    private int roomOpenLogId;

    @Override
    protected final Object parseResult(BaseResultJson result, boolean parseArrayBody, Object bodyObj) {
        List<PhotoInfo> data = FastJson.parseArray(result.body, PhotoInfo.class);
        List<PhotoInfoItem> photoInfos = new ArrayList<>();
        for (PhotoInfo p : data) {
            photoInfos.add(new PhotoInfoItem(p));
        }
        return photoInfos;
    }

    public PhotoListRequest(int uid, int roomOpenLogId) {
        super("photoList");
        this.uid = uid;
        this.roomOpenLogId = roomOpenLogId;
    }

    @Override
    protected final void buildParams(ApiRequest params) {
        params.putInt("uid", this.uid);
        // -1 means omit, so the parameter is left out rather than sent. For example, (42, -1)
        // sends only uid 42, while (42, 7) sends both.
        if (this.roomOpenLogId != -1) {
            params.putInt("roomOpenLogId", this.roomOpenLogId);
        }
    }
}
