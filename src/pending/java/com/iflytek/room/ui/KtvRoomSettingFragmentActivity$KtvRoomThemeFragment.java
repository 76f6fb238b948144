package com.iflytek.room.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.iflytek.common.listdisplay.GridViewFragment;

import java.util.Iterator;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.ChangeRoomThemeTipTask;
import unnamed.BaseRequestTask;
import unnamed.DialogUtil;
import unnamed.DisplayUtils;
import unnamed.ItemAdapter;
import unnamed.RoomThemeItem;
import unnamed.ThemeListRequest;
import unnamed.ThemePurchaseCallback;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * Grid of room themes. The activity is passed in through the constructor, which Android cannot
 * recreate, hence the lint suppression.
 */
@SuppressLint("ValidFragment")
public class KtvRoomSettingFragmentActivity$KtvRoomThemeFragment extends GridViewFragment {
  private GridView gridView;
  private KtvRoomSettingFragmentActivity settingActivity;

  @Override
  protected final void initGridView(PullToRefreshAdapterViewBase   refreshView) {
    this.gridView = ((PullToRefreshGridView)refreshView).getRefreshableView();
    // Three columns. With dpToPx, 17dp works out to about 51px at a density factor of 3.
    this.gridView.setNumColumns(3);
    this.gridView.setVerticalSpacing(DisplayUtils.dpToPx(this.hostActivity, 17.0F));
    // A transparent selector hides the default press highlight, since selection is drawn through
    // each theme's selected flag.
    this.gridView.setSelector(new ColorDrawable(0));
    this.gridView.setPadding(0, DisplayUtils.dpToPx(this.hostActivity, 10.0F), 0, DisplayUtils.dpToPx(this.hostActivity, 10.0F));
  }

  KtvRoomSettingFragmentActivity$KtvRoomThemeFragment(KtvRoomSettingFragmentActivity activity) {
    super();

    settingActivity = activity;
  }

  /**
   * Keeps at most one theme selected: the old entity is cleared before the new one is marked, then
   * the grid is redrawn.
   */
  public static void onThemeSelected(KtvRoomSettingFragmentActivity$KtvRoomThemeFragment fragment, RoomThemeItem themeItem, int position, ItemAdapter adapter) {
    if (KtvRoomSettingFragmentActivity.getSelectedTheme(fragment.settingActivity) != null){
      KtvRoomSettingFragmentActivity.getSelectedTheme(fragment.settingActivity).setSelected(false);
    }


    themeItem.themeEntity.setSelected(true);
    fragment.settingActivity.selectedTheme = themeItem.themeEntity;
    adapter.notifyDataSetChanged();
  }


  @Override
  protected final  void onItemClick(AdapterView   parent, int   position, ItemAdapter   adapter)
  {
    // Theme changes need the network, so with no connection no confirmation is offered.
    if (!ToastUtil.isNetworkAvailable()) {
      DialogUtil.showNetworkError(this.hostActivity);
      return;
    }

    RoomThemeItem info = (RoomThemeItem) adapter.getListItem(position);

    if (null == info) {
      return;
    }

    // Confirms the theme's k-coin cost first, and ThemePurchaseCallback finishes the change.
    new ChangeRoomThemeTipTask(info.themeEntity.getkCoin(), new ThemePurchaseCallback(this, info, position, adapter), this.hostActivity).execute();

  }

  @Override
  protected final void onRowSelected(int position, ItemAdapter adapter) {
  }

  @Override
  protected final  BaseRequestTask<List<RoomThemeItem>> createLoader()
  {

    return AppUtils2.request(new ThemeListRequest("roomThemeList"));
  }

  @Override
  protected final  void onDataLoaded(List   data, boolean   success)
  {
    // A failed load clears the selection so the block below can preselect again.
    if (!success) {
      settingActivity.selectedTheme = null;
    }

    // preselect the theme the current room uses
    if (data != null && KtvRoomSettingFragmentActivity.getSelectedTheme(this.settingActivity) == null) {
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
