/*
 * Removes the reported SingerTextInfo from CustomMVSelectedActivity's selected songs, then
 * refreshes that screen's list so the removal shows at once.
 */
package unnamed;

import com.iflytek.ui.custommv.CustomMVSelectedActivity;
import com.torbevo.kalaok.entitys.SingerTextInfo;

public final class SongRemovedListener implements SingerItemListener
{
    private CustomMVSelectedActivity activity;
    
    public SongRemovedListener(final CustomMVSelectedActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemSelected(final SingerTextInfo singerTextInfo) {
        CustomMVSelectedActivity.getSelectedSingers(this.activity).remove(singerTextInfo);
        CustomMVSelectedActivity.refreshList(this.activity);
    }
}
