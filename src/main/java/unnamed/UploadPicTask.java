/*
 * Uploads the activity's picture in the background. compute passes the activity's URL and
 * big-picture flag to the upload helper, printing any exception so failure yields null. onResult
 * calls changeState with 3 on null or any code other than 100, and onUploadResult with 2 on code
 * 100.
 */
package unnamed;

import com.iflytek.ui.UploadPicActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class UploadPicTask implements ResultTask {
    private UploadPicActivity activity;

    public UploadPicTask(UploadPicActivity uploadPicActivity) {
        this.activity = uploadPicActivity;
    }

    @Override
    public final Object compute() {
        return uploadPic();
    }

    @Override
    public final void onResult(Object obj) {
        BaseResultJson baseResultJson = (BaseResultJson) obj;
        // A message is shown only for a non-null, non-100 response with non-empty message text;
        // code 121 goes to the token-expiry handler instead of a plain toast.
        if (!(baseResultJson == null || 100 == baseResultJson.code || !AppUtils2.isNotEmpty(baseResultJson.message))) {
            if (baseResultJson.code == 121) {
                ToastUtil.handleTokenExpired(this.activity);
            } else {
                ToastUtil.show(baseResultJson.message);
            }
        }
        if (baseResultJson == null || 100 != baseResultJson.code) {
            UploadPicActivity.changeState(this.activity, 3);
        } else {
            UploadPicActivity.onUploadResult(this.activity, 2, baseResultJson);
        }
    }

    private BaseResultJson uploadPic() {
        BaseResultJson baseResultJson = null;
        try {
            baseResultJson = AppUtils2.uploadPicShow(UploadPicActivity.getUploadUrl(this.activity), UploadPicActivity.getBigPicMode(this.activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseResultJson;
    }
}
