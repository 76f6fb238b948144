/*
 * Builds the home screen. A sliding menu holds a left list of menu items and a right menu
 * fragment, and the content area holds pages that FragmentNavigator creates when first needed and
 * swaps by hiding the previous one. A click on the left list goes to TabController.select, which
 * lets the MenuItem act on this activity and then returns to the content. A back press goes first
 * to keyFilter. If the current page is a ContainerFragment with more than one back stack entry,
 * back pops that stack; otherwise it asks before exiting. Activity results go to every registered
 * listener, and static accessors give helpers such as HomeMessageHandler the private fields.
 */
package com.iflytek.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.iflytek.ui.base.BaseSlidingFragmentActivity;
import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.iflytek.ui.fragment.menu.NearKtvFragment;
import com.iflytek.ui.fragment.menu.RightMenuFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityResultListener2;
import unnamed.BoxMenuItem;
import unnamed.ConfirmDialog;
import unnamed.DiyTalentMenuItem;
import unnamed.HomeExitListener;
import unnamed.HomeMessageHandler;
import unnamed.HomeNoticeBar;
import unnamed.MenuItem;
import unnamed.NearKtvMenuItem;
import unnamed.OnlineKtvMenuItem;
import unnamed.PositionFilter;

/**
 * 首页：中间是当前页面，左边菜单切换页面，右边菜单是个人相关的入口
 */
public class HomeFragmentActivity extends BaseSlidingFragmentActivity {

	/**
	 * 首页的消息：1 刷新右边菜单的消息数，2 刷新首页，3 回到未登录状态，4 显示菜单引导，5 刷新右边菜单
	 */
	public Handler handler;

	/**
	 * 切换中间的页面；fragmentSwitcher 是同一个
	 */
	public FragmentNavigator fragmentNavigator;
	public FragmentNavigator fragmentSwitcher;

	/**
	 * 当前页面想先处理的按键
	 */
	public PositionFilter keyFilter;

	/**
	 * Copied before each dispatch in onActivityResult, so a listener may add or remove itself
	 * while it is being notified.
	 */
	private List<ActivityResultListener2> resultListeners = new ArrayList<ActivityResultListener2>();
	private RightMenuFragment rightMenu;
	private TabController tabController;
	private NoticeHost noticeHost;
	private View guideView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);
		setBehindContentView(R.layout.left_fragment_menu_layout);
		// The inflated container becomes the sliding menu's secondary menu; rightMenu is added
		// into R.id.right_menu_frame further down.
		getSlidingMenu().setSecondaryMenu(getLayoutInflater().inflate(R.layout.right_menu_container, null));

		handler = new HomeMessageHandler(this);
		fragmentNavigator = new FragmentNavigator();
		// Both fields point to one navigator, so pages shown through either one share the same
		// page map and current page.
		fragmentSwitcher = fragmentNavigator;
		noticeHost = new NoticeHost(new HomeNoticeBar(findViewById(R.id.notice_bar)));

		// 左边菜单：每一行对应中间的一个页面
		tabController = new TabController();
		// The order here sets both the row order of the left list and the index passed to select;
		// row 0, homeTab, is NearKtvMenuItem.
		tabController.tabs.add(new NearKtvMenuItem());
		tabController.tabs.add(new DiyTalentMenuItem());
		tabController.tabs.add(new BoxMenuItem());
		tabController.tabs.add(new OnlineKtvMenuItem());
		ListView leftList = (ListView) findViewById(R.id.left_menu_list);
		leftList.setAdapter(new MenuAdapter(tabController.tabs));
		leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tabController.select(position, true);
			}
		});

		rightMenu = new RightMenuFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.right_menu_frame, rightMenu).commit();
		// The first show, so the page is only added: there is nothing to hide and no refresh.
		fragmentNavigator.show(NearKtvFragment.class);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A filter that accepts the key consumes it before any back handling or super.
		if (keyFilter != null && keyFilter.accept(keyCode)) {
			return true;
		}
		// 菜单开着时返回键收起菜单（onKeyUp）
		if (keyCode == KeyEvent.KEYCODE_BACK && !getSlidingMenu().isMenuShowing()) {
			// 点歌的页面容器打开了下一层：先回到上一层
			if (fragmentNavigator.getCurrent() instanceof ContainerFragment && getSupportFragmentManager().getBackStackEntryCount() > 1) {
				// Pops only when both conditions hold. Otherwise a back press with the menu closed
				// always opens the exit dialog.
				getSupportFragmentManager().popBackStack();
				return true;
			}
			// Back is consumed either way. The app exits only through HomeExitListener on the
			// positive button.
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setMessage(R.string.home_exit_tip);
			dialog.setPositiveButton(R.string.exit, new HomeExitListener(this));
			dialog.setNegativeButton(R.string.cancel, null);
			dialog.show();
			return true;
		}
		// Reached for all other keys, and for back while a menu is showing.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (ActivityResultListener2 l : new ArrayList<ActivityResultListener2>(resultListeners)) {
			l.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void addResultListener(ActivityResultListener2 listener) {
		// Duplicate registrations are ignored, so each listener is called at most once per result.
		if (!resultListeners.contains(listener)) {
			resultListeners.add(listener);
		}
	}

	public void removeResultListener(ActivityResultListener2 listener) {
		resultListeners.remove(listener);
	}

	@Override
	protected String getPageName() {
		return "首页";
	}

	// 给 HomeMessageHandler 等用的

	public static RightMenuFragment getRightMenu(HomeFragmentActivity activity) {
		return activity.rightMenu;
	}

	public static NearKtvFragment getContentFragment(HomeFragmentActivity activity) {
		// The cast holds because the map key is the fragment's own class. The result is non-null
		// once onCreate has shown NearKtvFragment.
		return (NearKtvFragment) activity.fragmentNavigator.get(NearKtvFragment.class);
	}

	public static TabController getTabController(HomeFragmentActivity activity) {
		return activity.tabController;
	}

	public static NoticeHost getNoticeHost(HomeFragmentActivity activity) {
		return activity.noticeHost;
	}

	public static SlidingMenu getSlidingMenu(HomeFragmentActivity activity) {
		return activity.getSlidingMenu();
	}

	public static View getGuideView(HomeFragmentActivity activity) {
		return activity.guideView;
	}

	/**
	 * Returns its argument so a caller can store the view and use it in one expression.
	 */
	public static View setGuideView(HomeFragmentActivity activity, View view) {
		activity.guideView = view;
		return view;
	}

	/**
	 * 中间的页面：每个页面类只建一次，切换时隐藏其他页面
	 */
	public final class FragmentNavigator {

		/**
		 * Keyed by page class. An entry is added the first time a class is shown and never
		 * removed, so each class has at most one instance.
		 */
		private HashMap<Class<?>, Fragment> pages = new HashMap<Class<?>, Fragment>();
		private Fragment current;

		public void show(Class<? extends Fragment> page) {
			Fragment f = pages.get(page);
			// True only when an existing page other than the current one is shown again. A first
			// show, or showing the current page again, skips refresh.
			boolean again = f != null && f != current;
			android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			if (f == null) {
				try {
					// The page class needs a public no-argument constructor; any failure to create
					// it becomes an IllegalArgumentException.
					f = page.newInstance();
				} catch (Exception e) {
					throw new IllegalArgumentException("cannot create " + page, e);
				}
				pages.put(page, f);
				ft.add(R.id.content_frame, f);
			} else {
				ft.show(f);
			}
			// Example: with A current, show(B) where B already exists shows B, hides A and
			// refreshes B. show(A) while A is current does no hide and no refresh.
			if (current != null && current != f) {
				ft.hide(current);
			}
			current = f;
			// Allowing state loss means this does not throw after the state has been saved, but
			// that change is not kept in the saved state.
			ft.commitAllowingStateLoss();
			if (again) {
				refresh(f);
			}
		}

		/**
		 * 再次显示的页面像回到前台一样刷新：它和视图在它里面的子页面（放在同一个 FragmentManager 里）
		 * 先 onPause 再 onResume，它们在 onResume 里加载
		 */
		@SuppressWarnings("unchecked")
		private void refresh(Fragment page) {
			List<Fragment> shown = new ArrayList<Fragment>();
			try {
				// Reads the support FragmentManager's private mActive field by reflection and
				// treats it as a List. On any failure the exception is printed, and only the
				// fragments collected so far are cycled.
				Field field = getSupportFragmentManager().getClass().getDeclaredField("mActive");
				field.setAccessible(true);
				for (Fragment f : (List<Fragment>) field.get(getSupportFragmentManager())) {
					// Keeps resumed fragments whose view sits inside the page's view. The page
					// itself counts, because inside matches its own view.
					if (f != null && f.isResumed() && f.getView() != null && inside(f.getView(), page.getView())) {
						shown.add(f);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Every pause happens before any resume, so each collected fragment gets onPause and
			// then onResume. These are direct calls, not lifecycle changes made by the manager.
			for (Fragment f : shown) {
				f.onPause();
			}
			for (Fragment f : shown) {
				f.onResume();
			}
		}

		private boolean inside(View view, View page) {
			// Walks up the parent chain and stops at the first parent that is not a View. If page
			// is null the result is false, because v is never null inside the loop.
			for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
				if (v == page) {
					return true;
				}
			}
			return false;
		}

		public void switchTo(Class<? extends Fragment> page) {
			show(page);
		}

		public Fragment get(Class<?> page) {
			return pages.get(page);
		}

		public Fragment getCurrent() {
			return current;
		}
	}

	/**
	 * 左边菜单的各行，homeTab 是首页那一行
	 */
	public final class TabController {

		public final List<MenuItem> tabs = new ArrayList<MenuItem>();
		/**
		 * A fixed index into tabs, pointing at the first row.
		 */
		public final int homeTab = 0;

		/**
		 * 打开这一行的页面；closeMenu 为真时收起菜单
		 */
		public void select(int tab, boolean closeMenu) {
			// tab must be a valid index into tabs or get throws IndexOutOfBoundsException.
			tabs.get(tab).onClick(HomeFragmentActivity.this);
			if (closeMenu) {
				showContent();
			}
		}
	}

	/**
	 * 首页顶部的通知条
	 */
	public static final class NoticeHost {

		public final HomeNoticeBar noticeBar;

		NoticeHost(HomeNoticeBar noticeBar) {
			this.noticeBar = noticeBar;
		}
	}

	/**
	 * 菜单列表：每行的视图由菜单项自己给出
	 */
	public static final class MenuAdapter extends BaseAdapter {

		private final List<? extends MenuItem> items;

		public MenuAdapter(List<? extends MenuItem> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each menu item supplies its own view, so convertView is never reused.
			View v = items.get(position).getView();
			// 菜单项缓存了自己的视图，换到别的位置前先从旧的列表行里拿出来
			if (v.getParent() instanceof ViewGroup && v.getParent() != parent) {
				((ViewGroup) v.getParent()).removeView(v);
			}
			return v;
		}
	}
}
