/*
 * Loads paged "diyTalentUser" lists into an ItemAdapter. refresh restarts at page 1 and loadMore
 * asks for the current page; TalentListCallback then fills the items and advances pageNo. The
 * request reads pageNo while building its parameters.
 */
package unnamed;

import android.app.Activity;

public final class DiyTalentListPresenter implements PagedRequest {
    Activity activity;
    ItemAdapter<KtvPersonItem> items;
    RequestView listener;
    /**
     * Next page to request; it starts at 1, refresh resets it, and TalentListCallback raises it
     * only on code 100.
     */
    int pageNo = 1;

    public DiyTalentListPresenter(Activity activity, RequestView listener) {
        this.activity = activity;
        this.listener = listener;
        this.items = new ItemAdapter<>();
    }

    @Override
    public final void refresh() {
        // The reset happens even when loadTalents then skips the request because the view isn't
        // ready.
        this.pageNo = 1;
        this.loadTalents(true);
    }

    @Override
    public final void loadMore() {
        this.loadTalents(false);
    }

    private void loadTalents(boolean refresh) {
        // A request runs only with no listener or when the listener reports its view ready.
        if (this.listener == null || this.listener.isViewReady()) {
            (new TalentListRequest(this, "diyTalentUser", refresh)).executeSync(new TalentListCallback(this, refresh));
        }

    }

    @Override
    public final int getPage() {
        return this.pageNo;
    }

    @Override
    public final ItemAdapter<KtvPersonItem> getItems() {
        return this.items;
    }
}
