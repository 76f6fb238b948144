/*
 * Receives the list of photos the user picked, for preview.
 */
package unnamed;

import java.util.List;

/**
 * 选好的照片交给预览。
 */
public interface SelectionCallback {

	void onPhotosSelected(List<SelectedPhoto> photos);
}
