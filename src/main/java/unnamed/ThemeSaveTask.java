/*
 * Sends the selected room theme to "changeRoomTheme" in the background. Code 100 stores the
 * returned theme's id, name, image and subject in the session, and code 121 asks the application
 * to log in again. Any other code shows the server message or a default string. Every outcome then
 * hides loading and finishes the activity one second later.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.room.data.KtvRoomThemeEntity;
import com.iflytek.room.ui.KtvRoomSettingFragmentActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class ThemeSaveTask implements ResultTask {
    private RoomThemeController controller;

    ThemeSaveTask(RoomThemeController controller2) {
        this.controller = controller2;
    }

    @Override
    public final Object compute() {
        new SidebarMenu(this.controller.activity);
        // A theme must be selected here; RoomThemeController.isThemeChanged requires a non-null
        // selection on the SubjectSaveTask path.
        int roomThemeID = KtvRoomSettingFragmentActivity.getSelectedTheme(this.controller.activity).getRoomThemeID();
        BaseResultJson baseResultJson = new BaseResultJson();
        ApiRequest baseRequest = new ApiRequest("changeRoomTheme");
        if (UserSession.room != null) {
            baseRequest.putString("ktvCode", UserSession.room.ktvCode);
            baseRequest.putString("roomCode", UserSession.room.roomCode);
        }
        baseRequest.putInt("roomThemeID", roomThemeID);
        BaseResultJson request = ApiClient.request(baseRequest);
        // An empty BaseResultJson is returned in place of a null response, letting onResult read
        // code directly.
        return request == null ? baseResultJson : request;
    }

    @Override
    public final void onResult(Object obj) {
        BaseResultJson baseResultJson = (BaseResultJson) obj;
        if (baseResultJson.code == 100) {
            KtvRoomThemeEntity ktvRoomThemeEntity = JSONObject.parseObject(baseResultJson.body, KtvRoomThemeEntity.class);
            // If the body parses to null, the session keeps its previous theme.
            if (ktvRoomThemeEntity != null) {
                UserSession.setRoomTheme(ktvRoomThemeEntity.getRoomThemeID(), ktvRoomThemeEntity.getRoomThemeName(), ktvRoomThemeEntity.getRoomThemeImage(), ktvRoomThemeEntity.getRoomThemeSubject());
            }
        } else if (baseResultJson.code == 121) {
            KtvApplication.getInstance().relogin();
        } else {
            ToastUtil.show(AppUtils2.isNotEmpty(baseResultJson.message) ? baseResultJson.message : this.controller.activity.getString(R.string.si));
        }
        this.controller.activity.dismissLoading();
        DelayedTaskRunner.postDelayed(1000L, new FinishActivityTask(this.controller));
    }
}
