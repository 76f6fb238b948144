/*
 * Abstract source of photo groups. BasePhotoPresenter sets callback before start, so results reach
 * its PresenterCallback.
 */
package unnamed;

public abstract class PhotoLoader {
    PhotoListListener callback;

    public abstract void start();

    public abstract void stop();
}
