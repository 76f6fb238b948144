/*
 * Handles the response to the version request. shouldNotify accepts only a non-null result whose
 * code is 100. onResult reads url, version and note from the JSON body and opens an update dialog
 * when UpdateDialog reports that version as newer. isPageGone reports whether the owning Activity
 * is finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.torbevo.kalaok.entitys.BaseResultJson;

import org.json.JSONObject;

class VersionCheckCallback implements ResultListener {

    /**
     * Must be an Activity, because isPageGone casts it.
     */
    private Context context;

    VersionCheckCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean isSuccess, Object out) {
        if (isSuccess) {
            try {
                // A missing key or malformed body throws and is caught below, so no dialog is
                // shown in that case.
                JSONObject resultObj = new JSONObject(resultJson.body);
                String url = resultObj.getString("url");
                String versionDscp = resultObj.getString("version");
                String note = resultObj.getString("note");
                if(UpdateDialog.isUpdateRequired(context, versionDscp) ) {
                    new UpdateDialog(context, url, note);
                }
            } catch (Exception ex) {
                new StringBuilder("版本升级异常").append(ex.getMessage());
            }
        }
    }

    @Override
    public boolean shouldNotify(BaseResultJson resultJson, Object out) {
        return resultJson != null && resultJson.code == 100;
    }

    @Override
    public boolean isPageGone() {
        return ((Activity) context).isFinishing();
    }

}
