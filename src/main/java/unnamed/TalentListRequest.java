/*
 * Request task for the talent list. It sends the presenter's pageNo as "page" and turns each
 * returned KtvPersosnInfo into a KtvPersonItem, storing a 1-based rank in position.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;

import java.util.ArrayList;
import java.util.List;

final class TalentListRequest extends BaseRequestTask {
    private DiyTalentListPresenter owner;
    private boolean refresh;

    @Override
    protected final Object parseResult(BaseResultJson json, boolean success, Object extra) {
        List listBody = json.getListBody(KtvPersosnInfo.class);
        ArrayList list = new ArrayList();
        // A null or empty body yields an empty list rather than null.
        if (listBody != null && listBody.size() > 0) {
            for (int i = 0; i < listBody.size(); ++i) {
                KtvPersosnInfo info = (KtvPersosnInfo) listBody.get(i);
                int position;
                // A refresh numbers rows from 1; a further page continues after the items already
                // held, so 20 held plus 5 new gives ranks 21 to 25.
                if (this.refresh) {
                    position = i + 1;
                } else {
                    position = this.owner.items.getCount() + i + 1;
                }

                info.position = position;
                list.add(new KtvPersonItem(info, this.owner.activity));
            }
        }

        return list;
    }

    public TalentListRequest(DiyTalentListPresenter owner, String name, boolean refresh) {
        super(name);
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    protected final void buildParams(ApiRequest request) {
        request.putInt("page", this.owner.pageNo);
    }
}
