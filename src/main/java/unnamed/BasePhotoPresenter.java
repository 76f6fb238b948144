/*
 * Template for photo presenters. start builds a loader through createLoader, attaches a
 * PresenterCallback and starts it, so loaded groups reach onDataReceived before they reach the
 * listener set with setCallback. stop forwards to that loader, so start must have run first.
 */
package unnamed;

import java.util.List;

public abstract class BasePhotoPresenter implements PhotoPresenter {
    PhotoListListener callback;
    private PhotoLoader loader;

    @Override
    public final void setCallback(PhotoListListener callback) {
        this.callback = callback;
    }

    @Override
    public final void start() {
        this.loader = createLoader();
        this.loader.callback = new PresenterCallback(this);
        this.loader.start();
    }

    @Override
    public final void stop() {
        this.loader.stop();
    }

    protected abstract void onDataReceived(List<PhotoGroupItem> list);

    protected abstract PhotoLoader createLoader();
}
