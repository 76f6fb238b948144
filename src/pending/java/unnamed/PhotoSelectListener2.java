/*
 * Callbacks for a change in the photo selection and for a single photo being selected.
 */
package unnamed;

public interface PhotoSelectListener2 {
    void onSelectionChanged();
    void onPhotoSelected(PhotoPresenter selectedPhoto);
}
