/*
 * Shows and hides a loading dialog that SelectAlbumActivity keeps while albums load. showLoading
 * creates the dialog on first use, sets its wait message and shows it, and onAlbumLoaded dismisses
 * it.
 */
package unnamed;

import com.iflytek.ui.custommv.selectphoto.SelectAlbumActivity;

import java.util.List;

public final class AlbumLoadingCallback implements AlbumLoadListener {
    private SelectAlbumActivity activity;

    public AlbumLoadingCallback(SelectAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAlbumLoaded(List<PhotoGroupItem> result) {
        // The dismiss is skipped when no dialog has been created yet, for example when the load
        // finishes without showLoading having run.
        if (SelectAlbumActivity.getLoadingDialog(this.activity) != null) {
            SelectAlbumActivity.getLoadingDialog(this.activity).dismiss();
        }
    }

    @Override
    public final void showLoading() {
        // The activity keeps one dialog, so later calls reuse it instead of stacking new ones.
        if (SelectAlbumActivity.getLoadingDialog(this.activity) == null) {
            SelectAlbumActivity.setLoadingDialog(this.activity, new LoadingDialog2(this.activity));
        }
        SelectAlbumActivity.getLoadingDialog(this.activity).setMessage(this.activity.getString(R.string.please_wait));
        SelectAlbumActivity.getLoadingDialog(this.activity).show();
    }
}
