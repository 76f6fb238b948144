package com.iflytek.room.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.room.data.KtvRoomThemeEntity;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.R;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BackgroundTask;
import unnamed.MaxLengthWatcher;
import unnamed.RoomThemeController;
import unnamed.SidebarMenu;
import unnamed.SubjectSaveTask;
import unnamed.SubjectTextCallback;
import unnamed.ThemePickerCallback;
import unnamed.UserSession;

/**
 * Room settings screen: edits the room subject, at most 10 characters, and hosts the theme grid
 * fragment.
 */
public class KtvRoomSettingFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {
  private TextView                  titleView;
  private EditText                  subjectEdit;
  private TextView                  saveView;
  private int                       themeId;
  private String                    roomSubject;
  KtvRoomThemeEntity                selectedTheme;

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    setContentView(R.layout.ss_fragment_activity_layout);

    titleView = (TextView) findViewById(R.id.common_header_title);
    subjectEdit = (EditText) findViewById(R.id.room_subject);
    saveView = (TextView) findViewById(R.id.base_header_publish_btn);

    saveView.setVisibility(View.VISIBLE);
    findViewById(R.id.base_header_down_icon).setVisibility(View.GONE);

    titleView.setText(getString(R.string.ktv_room_setting_title));
    saveView.setText(getString(R.string.common_btn_save));

    findViewById(R.id.common_header_back).setOnClickListener(this);
    findViewById(R.id.room_subject).setOnClickListener(this);
    findViewById(R.id.room_subject_img).setOnClickListener(this);
    findViewById(R.id.base_header_publish_btn).setOnClickListener(this);
    findViewById(R.id.del_subject).setOnClickListener(this);

    // Outside a room, roomSubject stays null and themeId stays 0, so the edit box starts empty.
    if (UserSession.isInRoom()) {
      roomSubject = UserSession.room.roomSubject;
      themeId = UserSession.room.roomThemeID;
    }

    subjectEdit.setText(AppUtils2.isNotEmpty(roomSubject) ? roomSubject : "");
    // The watcher caps the subject at 10 characters and reports changes through
    // SubjectTextCallback.
    subjectEdit.addTextChangedListener(new MaxLengthWatcher(10, subjectEdit, new SubjectTextCallback(this)));
    // Puts the cursor at the end of the prefilled subject.
    subjectEdit.setSelection(subjectEdit.length());

    // The theme fragment is added only on a fresh start; after recreation the fragment manager
    // restores it, so adding it again would stack a duplicate.
    if (bundle == null) {
      getSupportFragmentManager().a()
          .b(R.id.room_theme_list, new KtvRoomSettingFragmentActivity$KtvRoomThemeFragment(this)).b();
    }

  }

  public static void launch(Activity activity) {
    activity.startActivity(new Intent(activity, KtvRoomSettingFragmentActivity.class));
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onClick(View v) {
    if (AppUtils.isRapidClick()) {
      return;
    }

    switch (v.getId()) {

      // The header button is labelled save but opens the sidebar menu, with the theme picker as
      // its callback.
      case R.id.base_header_publish_btn:
        new SidebarMenu(this).show(new ThemePickerCallback(this));
        break;
      case R.id.common_header_back:
        finish();
        break;
      case R.id.del_subject:
        subjectEdit.setText("");
        break;
      case R.id.room_subject_img: {
        RoomThemeController controller = new RoomThemeController(this);
        // The subject is trimmed, so a value made only of spaces counts as empty and is never
        // saved.
        String subject = controller.activity.subjectEdit.getText().toString().trim();
        // a changed subject is saved first, otherwise a changed theme is submitted
        if (AppUtils2.isNotEmpty(subject) && !subject.equals(controller.activity.roomSubject)) {
          controller.activity.showLoadingDialog(R.string.common_waiting_dialog_tips);
          // The subject is saved on a background task while the loading dialog is shown.
          new BackgroundTask<>().execute(new SubjectSaveTask(controller, subject));
          break;
        }
        if (controller.hasThemeChanged()) {
          controller.submitTheme();
          break;
        }
        controller.activity.finish();
        break;
      }
    }
  }

  @Override
  protected final String getPageTitle() {
    return getString(R.string.ktv_room_setting_title);
  }

  /**
   * A null loading dialog counts as not showing.
   */
  public static boolean isDialogShowing(KtvRoomSettingFragmentActivity activity) {
    return activity.loadingDialog != null ? activity.loadingDialog.isShowing() : false;
  }

  public static int getThemeId(KtvRoomSettingFragmentActivity activity) {
    return activity.themeId;
  }

  public static KtvRoomThemeEntity getSelectedTheme(KtvRoomSettingFragmentActivity activity) {
    return activity.selectedTheme;
  }

}
