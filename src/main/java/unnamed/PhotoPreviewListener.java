/*
 * Callbacks that a preview sends when its photos change or when one photo is removed.
 */
package unnamed;

public interface PhotoPreviewListener {
    void onPhotosChanged();
    void onPhotoRemoved(PhotoInfo2 removedPhoto);
}
