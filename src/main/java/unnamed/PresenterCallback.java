/*
 * Relays loader events to its BasePhotoPresenter. For data, the presenter's onDataReceived runs
 * before the outer listener's onDataLoaded, so subclasses see the groups first. Both methods need
 * setCallback to have been called on the presenter.
 */
package unnamed;

import java.util.List;

final class PresenterCallback implements PhotoListListener {
    private BasePhotoPresenter owner;

    PresenterCallback(BasePhotoPresenter basePhotoPresenter) {
        this.owner = basePhotoPresenter;
    }

    @Override
    public final void onLoadFinished() {
        this.owner.callback.onLoadFinished();
    }

    @Override
    public final void onDataLoaded(List<PhotoGroupItem> photoGroups) {
        this.owner.onDataReceived(photoGroups);
        this.owner.callback.onDataLoaded(photoGroups);
    }
}
