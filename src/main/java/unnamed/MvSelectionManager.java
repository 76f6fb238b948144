/*
 * Process-wide singleton holding the MV-making selection: the template list, the chosen template
 * and the selected photos. Screens read and write its public fields directly, and it is created on
 * the first getInstance call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MvSelectionManager {
    public List<PhotoGroupItem> templates;
    public PhotoGroupItem currentTemplate;
    public List<PhotoInfo2> selectedPhotos;
    private static MvSelectionManager instance;

    private MvSelectionManager() {
        templates = new ArrayList<PhotoGroupItem>();
        selectedPhotos = new ArrayList<PhotoInfo2>();
    }

    /**
     * Recreates the list after clearSelection has nulled it, so callers of this getter never get
     * null.
     */
    public final List<PhotoInfo2> getSelectedPhotos() {
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<PhotoInfo2>();
        }
        
        return selectedPhotos;
    }

    public static MvSelectionManager getInstance() {
        if (instance == null) {
            instance = new MvSelectionManager();
        }
        
        return instance;
    }

    /**
     * Unlike clearSelection, this keeps the selected-photo list and only clears each photo's
     * selected flag. The template list becomes null and nothing in this class recreates it.
     */
    public final void reset() {
        if (templates != null) {
            templates.clear();
            templates = null;
        }
        
        unselectAll();
        currentTemplate = null;
    }

    public final void clearSelection() {
        unselectAll();
        
        if (selectedPhotos != null) {
            selectedPhotos.clear();
            selectedPhotos = null;
        }
    }

    /**
     * Leaves every photo in the list unselected: a selected photo is set to false and an
     * unselected one is set to its own value.
     */
    private void unselectAll() {
        if (selectedPhotos != null && selectedPhotos.size() != 0) {
            for (PhotoInfo2 photo : selectedPhotos) {
                photo.setSelected(photo.isSelected() ? false : photo.isSelected());
            }
        }
    }
}
