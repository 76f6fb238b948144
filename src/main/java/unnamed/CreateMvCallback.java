/*
 * Handles the server reply to an MV-creation request made from the photo-selection screen.
 * shouldNotify returns true only for reply code 100, and isPageGone reports whether that activity
 * has been destroyed. onResult opens CustomMVMainActivity with two intent flags and shows a toast
 * on success, or shows a different toast on failure.
 */
package unnamed;

import android.content.Intent;

import com.iflytek.ui.custommv.CustomMVMainActivity;
import com.iflytek.ui.custommv.SelectPhotoActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class CreateMvCallback implements ResultListener
{
    private SelectPhotoActivity activity;
    
    public CreateMvCallback(final SelectPhotoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResult(final BaseResultJson baseResultJson, final boolean success, final Object o) {
        if (success) {
            final Intent intent = new Intent(this.activity, CustomMVMainActivity.class);
            intent.addFlags(67108864);
            intent.addFlags(131072);
            this.activity.startActivity(intent);
            ToastUtil.show("\u521b\u5efaMV\u6210\u529f");
        }
        else {
            ToastUtil.show("\u521b\u5efaMV\u5931\u8d25");
        }
    }
    
    @Override
    public final boolean shouldNotify(final BaseResultJson baseResultJson, final Object o) {
        return baseResultJson.code == 100;
    }
    
    @Override
    public final boolean isPageGone() {
        return SelectPhotoActivity.isActivityDestroyed(this.activity);
    }
}
