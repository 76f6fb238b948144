/*
 * Next-step handler on the selected-songs screen. With no selected songs it shows a toast and
 * stays. Otherwise it starts SelectPhotoActivity and passes the selected song ids in the "songids"
 * string-list extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.iflytek.ui.custommv.CustomMVSelectedActivity;
import com.iflytek.ui.custommv.SelectPhotoActivity;

public final class SelectedSongsNextClickListener implements View.OnClickListener
{
    private CustomMVSelectedActivity activity;
    
    public SelectedSongsNextClickListener(final CustomMVSelectedActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        if (CustomMVSelectedActivity.getSelectedSingers(this.activity).size() == 0) {
            ToastUtil.show("亲，你还没有选择歌曲哦！");
        }
        else {
            final Intent intent = new Intent(this.activity, SelectPhotoActivity.class);
            intent.putStringArrayListExtra("songids", CustomMVSelectedActivity.getSelectedIds(this.activity));
            this.activity.startActivity(intent);
        }
    }
}
