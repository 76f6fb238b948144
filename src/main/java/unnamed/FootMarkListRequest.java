/*
 * Request task for the newFootMark endpoint. It sends a uid and turns the JSON array body into
 * FootMarkItem wrappers, built with the stored context and uid. getSuccessTip picks the
 * empty-state string according to whether the uid belongs to the signed-in user.
 */
package unnamed;

import android.content.Context;

import com.iflytek.usr.data.FootMark;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

public final class FootMarkListRequest extends BaseRequestTask {
    private int uid;
    private Context context;

    @Override
    protected final Object parseResult(BaseResultJson result, boolean parseArrayBody, Object bodyObj) {
        // The body is parsed as a FootMark array, and each element becomes one FootMarkItem in the
        // same order.
        List<FootMark> data = FastJson.parseArray(result.body, FootMark.class);
        List<FootMarkItem> footMarks = new ArrayList<>();
        for (FootMark footMark : data) {
            footMarks.add(new FootMarkItem(this.context, footMark, this.uid));
        }
        return footMarks;
    }

    public FootMarkListRequest(Context context, int uid) {
        super("newFootMark");
        this.uid = uid;
        this.context = context;
    }

    @Override
    protected final void buildParams(ApiRequest params) {
        params.putInt("uid", this.uid);
    }

    @Override
    public final String getSuccessTip() {
        // A uid equal to UserSession.currentUser.uid gets foot_mark_hint_no_data; any other uid
        // gets foot_mark_other_hint_no_data.
        return this.uid == UserSession.currentUser.uid ? this.context.getString(R.string.foot_mark_hint_no_data) : this.context.getString(R.string.foot_mark_other_hint_no_data);
    }
}
