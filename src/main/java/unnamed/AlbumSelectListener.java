/*
 * Handles a tap on an album in the album-selection screen. It finishes any open make-MV screen,
 * stores the tapped group as the current template in the shared selection singleton, and opens a
 * fresh make-MV screen carrying the four integer extras from the incoming intent. It then finishes
 * the album screen.
 */
package unnamed;

import android.content.Intent;

import com.iflytek.ui.custommv.selectphoto.BeginMakeMVActivity;
import com.iflytek.ui.custommv.selectphoto.SelectAlbumActivity;
import com.iflytek.view.photo.AbsDisplayPhotoBrowserView;

import java.util.List;

// Album selection listener
public final class AlbumSelectListener implements PhotoAdapterCallback {
    private SelectAlbumActivity activity;

    public AlbumSelectListener(SelectAlbumActivity act) {
        activity = act;
    }

    @Override
    public final void onItemSelected(AbsDisplayPhotoBrowserView view, int position, List list, Object callback) {
        PhotoGroupItemBase item = (PhotoGroupItemBase) callback;
        
        // Finishing the existing instance first means the new screen replaces it rather than
        // stacking on top of it.
        if (BeginMakeMVActivity.getInstance() != null) {
            BeginMakeMVActivity.getInstance().finish();
        }
        
        // The template travels through the singleton rather than the intent, and is stored before
        // the new screen is started.
        MvSelectionManager.getInstance().currentTemplate = (PhotoGroupItem) item;
        Intent intent = new Intent(activity, BeginMakeMVActivity.class);
        // Each extra falls back to 0 when the album screen was started without it.
        intent.putExtra("templateId", activity.getIntent().getIntExtra("templateId", 0));
        intent.putExtra("bsId", activity.getIntent().getIntExtra("bsId", 0));
        intent.putExtra("maxCount", activity.getIntent().getIntExtra("maxCount", 0));
        intent.putExtra("minCount", activity.getIntent().getIntExtra("minCount", 0));
        activity.startActivity(intent);
        activity.finish();
    }
}
