/*
 * Trims the shared selected-photo list down to the make-MV screen's maximum count and wraps each
 * remaining photo in a PhotoAdapter.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.custommv.selectphoto.BeginMakeMVActivity;
import com.iflytek.ui.custommv.selectphoto.PhotoAdapter;

import java.util.ArrayList;
import java.util.List;

// Click listener for make MV
public final class MakeMvClickListener implements ItemClickListener {
    private BeginMakeMVActivity activity;

    public MakeMvClickListener(BeginMakeMVActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v, int position) {
        List<PhotoInfo2> photos = MvSelectionManager.getInstance().getSelectedPhotos();
        
        // Removing from the tail keeps the lower indexes valid. With a maximum of 3 and 5 photos,
        // indexes 4 and 3 are removed and 0 to 2 stay. This changes the singleton's own list.
        for (int i = photos.size() - 1; i > BeginMakeMVActivity.getMaxCount(activity) - 1; --i) {
            photos.remove(i);
        }
        
        ArrayList<PhotoAdapter> adapters = new ArrayList<>();
        
        for (int i = 0; i < photos.size(); ++i) {
            adapters.add(new PhotoAdapter(photos.get(i)));
        }
    }
}
