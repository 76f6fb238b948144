/*
 * Applies a parsed talent page to the presenter: a refresh replaces its items and a load-more
 * appends to them. The listener, when set, receives the response on both success and failure.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.List;

final class TalentListCallback implements RequestCallback2 {
    private DiyTalentListPresenter owner;
    private boolean refresh;

    TalentListCallback(DiyTalentListPresenter owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public final void onSuccess(Object result, BaseResultJson json) {
        List list = (List) result;
        if (this.refresh) {
            this.owner.items.setItems(list);
        } else {
            this.owner.items.addItems(list);
        }

        // Only code 100 advances the page, so after any other code the next loadMore requests the
        // same page again.
        if (json.code == 100) {
            this.owner.pageNo++;
        }

        if (this.owner.listener != null) {
            this.owner.listener.showResult(json);
        }

    }

    @Override
    public final boolean isActivityGone() {
        return this.owner.activity.isFinishing();
    }

    @Override
    public final void onFailure(BaseResultJson json) {
        if (this.owner.listener != null) {
            this.owner.listener.showResult(json);
        }

    }
}
