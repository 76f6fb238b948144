/*
 * Edits the current room's subject and theme. onCreate copies the subject and theme id from
 * UserSession, attaches a MaxLengthWatcher with limit 10 to the subject field, and on a fresh
 * start adds a KtvRoomThemeFragment grid. That fragment loads the theme list, preselects the
 * room's current theme, and on each tap runs a ChangeRoomThemeTipTask with the theme's kCoin value
 * and a ThemePurchaseCallback. The chosen theme lives in the activity's selectedTheme field: the
 * fragment writes it, and the static accessors read it. saveSettings uses a RoomThemeController to
 * decide between saving the subject, saving the theme, or closing.
 */
package com.iflytek.room.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.widget.AdapterView;
import android.widget.GridView;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.iflytek.common.listdisplay.GridViewFragment;
import com.iflytek.room.data.KtvRoomThemeEntity;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.R;

import java.util.Iterator;
import java.util.List;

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
import unnamed.ChangeRoomThemeTipTask;
import unnamed.BaseRequestTask;
import unnamed.DialogUtil;
import unnamed.DisplayUtils;
import unnamed.ItemAdapter;
import unnamed.RoomThemeItem;
import unnamed.ThemeListRequest;
import unnamed.ThemePurchaseCallback;
import unnamed.ToastUtil;

public class KtvRoomSettingFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {
  private TextView                  titleView;
  private EditText                  subjectEdit;
  private TextView                  saveView;
  /**
   * themeId and roomSubject hold the room's values from when the screen opened; outside a room
   * they stay 0 and null.
   */
  private int                       themeId;
  private String                    roomSubject;
  /**
   * Package-private so the nested fragment can write it; null until a theme is preselected or
   * tapped.
   */
  KtvRoomThemeEntity                selectedTheme;

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    setContentView(R.layout.ss_fragment_activity_layout);

    titleView = (TextView) findViewById(R.id.common_header_title);
    subjectEdit = (EditText) findViewById(R.id.room_subject);
    saveView = (TextView) findViewById(R.id.base_header_publish_btn);

    // The header's publish button is reused as the save button, and the down icon is hidden.
    saveView.setVisibility(View.VISIBLE);
    findViewById(R.id.base_header_down_icon).setVisibility(View.GONE);

    titleView.setText(getString(R.string.ktv_room_setting_title));
    saveView.setText(getString(R.string.common_btn_save));

    findViewById(R.id.common_header_back).setOnClickListener(this);
    findViewById(R.id.room_subject).setOnClickListener(this);
    findViewById(R.id.room_subject_img).setOnClickListener(this);
    findViewById(R.id.base_header_publish_btn).setOnClickListener(this);
    findViewById(R.id.del_subject).setOnClickListener(this);

    if (UserSession.isInRoom()) {
      roomSubject = UserSession.room.roomSubject;
      themeId = UserSession.room.roomThemeID;
    }

    // roomSubject is null when no room is joined, so the field starts empty instead of showing the
    // text "null".
    subjectEdit.setText(AppUtils2.isNotEmpty(roomSubject) ? roomSubject : "");
    subjectEdit.addTextChangedListener(new MaxLengthWatcher(10, subjectEdit, new SubjectTextCallback(this)));
    // Puts the cursor after the existing subject text.
    subjectEdit.setSelection(subjectEdit.length());

    // After recreation the fragment manager restores the old fragment through its no-arg
    // constructor, so adding another here would put a second grid on screen.
    if (bundle == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.room_theme_list, new KtvRoomThemeFragment(this)).commit();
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
    // Rapid repeat taps are ignored so the save flow cannot start twice.
    if (AppUtils.isRapidClick()) {
      return;
    }

    switch (v.getId()) {

      // The header button is labelled save: the sidebar menu's check (logged in and in a room)
      // runs first, and its callback, the theme picker, saves the settings.
      case R.id.base_header_publish_btn:
        new SidebarMenu(this).show(new ThemePickerCallback(this));
        break;
      case R.id.common_header_back:
        finish();
        break;
      case R.id.del_subject:
        subjectEdit.setText("");
        break;
      case R.id.room_subject_img:
        // This path calls saveSettings directly, without going through the sidebar menu's check.
        saveSettings();
        break;
    }
  }

  /**
   * Saves what changed: the subject first (its task then goes on to a changed theme), else the theme;
   * with nothing changed the screen closes.
   */
  public void saveSettings() {
        // The subject is read through the controller's activity field, and the theme save also
        // goes through the controller.
        RoomThemeController controller = new RoomThemeController(this);
        // Trimming makes a whitespace-only entry count as empty. Example: roomSubject "Party" and
        // input "Party " trim to equal strings, so no subject save happens and the theme check
        // runs next.
        String subject = controller.activity.subjectEdit.getText().toString().trim();
        // a changed subject is saved first, otherwise a changed theme is submitted
        if (AppUtils2.isNotEmpty(subject) && !subject.equals(controller.activity.roomSubject)) {
          // The loading dialog is shown before the background task starts; isDialogShowing reports
          // on that same dialog.
          controller.activity.showLoadingDialog(R.string.common_waiting_dialog_tips);
          new BackgroundTask<>().executeWithResult(new SubjectSaveTask(controller, subject));
          return;
        }
        if (controller.isThemeChanged()) {
          controller.saveTheme();
          return;
        }
        // Reached only when neither the subject nor the theme differs from the room's current
        // values.
        controller.activity.finish();
  }

  @Override
  protected final String getPageTitle() {
    return getString(R.string.ktv_room_setting_title);
  }

  public static boolean isDialogShowing(KtvRoomSettingFragmentActivity activity) {
    // Returns false when no loading dialog has been created yet.
    return activity.loadingDialog != null ? activity.loadingDialog.isShowing() : false;
  }

  public static int getThemeId(KtvRoomSettingFragmentActivity activity) {
    return activity.themeId;
  }

  public static KtvRoomThemeEntity getSelectedTheme(KtvRoomSettingFragmentActivity activity) {
    return activity.selectedTheme;
  }

  /**
   * A non-default constructor trips the ValidFragment lint check; on recreation the platform uses
   * the public no-arg constructor instead.
   */
  @SuppressLint("ValidFragment")
  public static class KtvRoomThemeFragment extends GridViewFragment<RoomThemeItem> {
    private GridView gridView;
    private KtvRoomSettingFragmentActivity settingActivity;

    @Override
    protected final void setupRefreshView(PullToRefreshAdapterViewBase<?> refreshView) {
      // The refresh view must be a PullToRefreshGridView, or the cast throws.
      this.gridView = ((PullToRefreshGridView)refreshView).getRefreshableView();
      this.gridView.setNumColumns(3);
      // Spacing is 17dp and the top and bottom padding are 10dp each, converted to pixels for the
      // host's display.
      this.gridView.setVerticalSpacing(DisplayUtils.dpToPx(this.hostActivity, 17.0F));
      // A ColorDrawable with colour 0 is fully transparent, which hides the grid's press
      // highlight.
      this.gridView.setSelector(new ColorDrawable(0));
      this.gridView.setPadding(0, DisplayUtils.dpToPx(this.hostActivity, 10.0F), 0, DisplayUtils.dpToPx(this.hostActivity, 10.0F));
    }

    public KtvRoomThemeFragment() {
    }

    KtvRoomThemeFragment(KtvRoomSettingFragmentActivity activity) {
      super();

      settingActivity = activity;
    }

    @Override
    public void onAttach(Activity host) {
      super.onAttach(host);
      // Restores settingActivity when the no-arg constructor was used; a host that is not a
      // KtvRoomSettingFragmentActivity throws ClassCastException.
      settingActivity = (KtvRoomSettingFragmentActivity) host;
    }

    /**
     * Moves the selected flag from the previously stored theme to the tapped one, stores the new
     * entity on the activity, and redraws the grid so both cells update.
     */
    public static void onThemeSelected(KtvRoomThemeFragment fragment, RoomThemeItem themeItem, int position, ItemAdapter adapter) {
      if (KtvRoomSettingFragmentActivity.getSelectedTheme(fragment.settingActivity) != null){
        KtvRoomSettingFragmentActivity.getSelectedTheme(fragment.settingActivity).setSelected(false);
      }


      themeItem.themeEntity.setSelected(true);
      fragment.settingActivity.selectedTheme = themeItem.themeEntity;
      adapter.notifyDataSetChanged();
    }


    @Override
    protected final void onListItemClick(AdapterView<?> parent, int position, ItemAdapter<RoomThemeItem> adapter)
    {
      // With no network, only the error dialog is shown and no cost tip runs.
      if (!ToastUtil.isNetworkAvailable()) {
        DialogUtil.showNetworkError(this.hostActivity);
        return;
      }

      RoomThemeItem info = (RoomThemeItem) adapter.getListItem(position);

      // A position with no item is ignored.
      if (null == info) {
        return;
      }

      // The tip task receives the theme's kCoin cost; the item, position and adapter go to the
      // callback so it can finish the selection.
      new ChangeRoomThemeTipTask(info.themeEntity.getkCoin(), new ThemePurchaseCallback(this, info, position, adapter), this.hostActivity).execute();

    }

    @Override
    protected final void onListItemLongClick(int position, ItemAdapter<RoomThemeItem> adapter) {
    }

    @Override
    protected final BaseRequestTask<List<RoomThemeItem>> createRequest()
    {

      return new ThemeListRequest("roomThemeList").create();
    }

    @Override
    protected final void onDataLoaded(List<RoomThemeItem> data, boolean isAppend)
    {
      // A first page (not an appended one) clears the selection so the block below can preselect
      // again.
      if (!isAppend) {
        settingActivity.selectedTheme = null;
      }

      // preselect the theme the current room uses
      if (data != null && KtvRoomSettingFragmentActivity.getSelectedTheme(this.settingActivity) == null) {
        // The scan stops at the first match. Example: room theme id 5 with page ids 3, 5, 7
        // selects the second item. Without a room, or with no match, selectedTheme stays null.
        Iterator iterator = data.iterator();
        while (iterator.hasNext()) {
          RoomThemeItem themeItem = (RoomThemeItem)iterator.next();
          if (UserSession.isInRoom() && UserSession.room.roomThemeID == themeItem.themeEntity.getRoomThemeID()) {
            this.settingActivity.selectedTheme = themeItem.themeEntity;
            break;
          }
        }
      }
    }
  }
}
