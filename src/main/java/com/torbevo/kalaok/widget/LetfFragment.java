package com.torbevo.kalaok.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.adapter.BaseListViewAdapter;
import com.base.cache.bitmap.ImageCacheManager;
import com.base.interfaces.CacheItem;
import com.base.lang.TaskRunnable;
import com.base.manager.SDCardManager;
import com.base.tools.LengthUtils;
import com.base.tools.ScreenAdapter;
import com.torbevo.kalaok.activitys.CitylistActivity;
import com.torbevo.kalaok.activitys.EnterCompActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.activitys.MainActivity;
import com.torbevo.kalaok.activitys.MyInfoActivity;
import com.torbevo.kalaok.activitys.NearbyKTVActivity;
import com.torbevo.kalaok.activitys.NearbyPersonActivity;
import com.torbevo.kalaok.activitys.PasswordActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.activitys.SettingActivity;
import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;
import com.torbevo.kalaok.controller.KFriendsController;
import com.torbevo.kalaok.entitys.UserAddressInfo;
import com.torbevo.kalaok.items.MenuLeftItem;
import com.torbevo.kalaok.service.AppService;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.views.ActivityGroupMananger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class LetfFragment extends FrameLayout implements AdapterView.OnItemClickListener,View.OnClickListener {
	private ImageView userPhoto;
	private ImageView circlefriends;
	private TextView bubble;
	private TextView userName;
	private LayoutInflater mInflater = null;
	private Context mContext = null;
	private ListView menuList;
	private int position = 0;
	private Bitmap photoBitmp;
	private int standWidth = 100;
	private int standHeight = 100;
	private boolean isUpdataMsgCount = false;
	private final int updataMsgFlag = 0x1;
	private long lastUpdataNumberTime = 0L;
	private ImageView settingButton;
	private MainActivity mainActivity;
	
	/**
	 * The context must be a MainActivity; the cast throws ClassCastException otherwise.
	 */
	public LetfFragment(Context context) {
		super(context,null);
		this.mContext = context;
		mainActivity = (MainActivity) context;
		mInflater = LayoutInflater.from(mContext);
		mInflater.inflate(R.layout.main_menu_left, this);
		initUI();
		settingButton = (ImageView) findViewById(R.id.settingButton);
		settingButton.setOnClickListener(this);
		// Runs once at construction so the unread-count bubble is filled before the menu is first
		// opened.
		updataBubbleNumber();
		setOnClickListener(this);
	}
	
	private void initUI(){
		menuList = (ListView) findViewById(R.id.menuList);
		userName = (TextView) findViewById(R.id.userName);
		userPhoto = (ImageView) findViewById(R.id.userPhoto);
		userPhoto.setOnClickListener(this);
		circlefriends = (ImageView) findViewById(R.id.circlefriends);
		circlefriends.setOnClickListener(this);
		bubble = (TextView) findViewById(R.id.bubble);
		// One MenuLeftItem per icon in Const.mainMenuIcon, so the row count always matches that
		// array's length.
		ArrayList<CacheItem> list = new ArrayList<CacheItem>();
		for (int i = 0; i < Const.mainMenuIcon.length; i++) {
			list.add(new MenuLeftItem(mContext));
		}
		menuList.setAdapter(new BaseListViewAdapter(list));
		menuList.setOnItemClickListener(this);
		// The avatar target is square: height is forced equal to the dip_150 width.
		standWidth = (int) getResources().getDimension(R.dimen.dip_150);
		standHeight = standWidth;
	}
	
	/**
	 * Shows the default head first, then the cached application bitmap, and only downloads the
	 * avatar when no bitmap is cached and the avatar URL is not empty.
	 */
	public void onResume(){
		if(AppEngine.isLogin()){
			userPhoto.setImageResource(R.drawable.morentouxiang);
			photoBitmp = KtvApplication.getInstance().userBitmap;
			if(photoBitmp == null){
				if(LengthUtils.isNotEmpty(BaseData.myInfo.avatar)){
					loadUserPhoto(BaseData.myInfo.avatar);
				}
			}else{
				userPhoto.setImageBitmap(photoBitmp);
			}
			userName.setText(BaseData.myInfo.username);
		}else{
			userPhoto.setImageResource(R.drawable.nor_head);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping the entry that is already current only closes the menu and starts nothing.
		if(this.position == position){
			mainActivity.getSlidingMenu().closeView();
		}else{
			// Entry 3 needs both a joined room and current singer info; otherwise the QR code
			// screen opens and position is left unchanged.
			if(position == 3){
				//如果没加入房间
				if(!BaseData.isComeIntoRoom()){
					TwoDimensionalCodeActivity.startActivity(mContext);
					return;
				}else if(BaseData.isComeIntoRoom() && !BaseData.hasNowSingerInfo()){//已加入房间但没有当前歌手信息
					TwoDimensionalCodeActivity.startActivity(mContext);
					return;
				}
			}
			mainActivity.getSlidingMenu().closeView();
			// Position is recorded before the switch, so a later tap on the same row counts as
			// already current.
			this.position = position;
			switch (position) {
			case 0://附近包厢
				AppEngine.addUmAction(mContext, R.string.um_key_4, R.string.um_value_4);
				mainActivity.setKTVTitle(UserAddressInfo.getMyInfo().city,1);
				ActivityGroupMananger.startActivity(NearbyKTVActivity.class);
				break;
			case 1://附近唱友
				AppEngine.addUmAction(mContext, R.string.um_key_5, R.string.um_value_5);
				mainActivity.setKTVTitle(Const.mainMenuName[1],2);
				ActivityGroupMananger.startActivity(NearbyPersonActivity.class);
				break;
			case 2:
				AppEngine.addUmAction(mContext, R.string.um_key_6, R.string.um_value_6);
				mainActivity.setKTVTitle(Const.mainMenuName[2],3);
				ActivityGroupMananger.startActivity(CitylistActivity.class);
				break;
			case 3:
				AppEngine.addUmAction(mContext, R.string.um_key_7, R.string.um_value_7);
				// The title for entry 3 follows the tab EnterCompActivity last showed (0 left, 1
				// center, 2 right); if no instance exists yet, the title is left as it was.
				if(EnterCompActivity.activity != null){
					int _position = EnterCompActivity.activity.position;
					switch (_position) {
					case 0:
						MainActivity.getInstance().setKTVTitle(mContext.getString(R.string.package_left_title),4);
						break;
					case 1:
						MainActivity.getInstance().setKTVTitle(mContext.getString(R.string.package_center_title),4);
						break;
					case 2:
						MainActivity.getInstance().setKTVTitle(mContext.getString(R.string.package_right_title),4);
						break;
					default:
						break;
					}
				}
				ActivityGroupMananger.startActivity(EnterCompActivity.class);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Opens entry 3 from outside the menu without the room check, always with the left-package
	 * title; does nothing beyond closing the menu if entry 3 is already current.
	 */
	public void callEnterCompActivity(){
		mainActivity.getSlidingMenu().closeView();
		if(position != 3){
			position = 3;
			mainActivity.setKTVTitle(mainActivity.getString(R.string.package_left_title),4);
			ActivityGroupMananger.startActivity(EnterCompActivity.class);
		}
	}
	
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if(v == settingButton){
			AppEngine.addUmAction(mContext, R.string.um_key_3, R.string.um_value_3);
			SettingActivity.startActivity(mainActivity);
		}else if(v == userPhoto){
			AppEngine.addUmAction(mContext, R.string.um_key_1, R.string.um_value_1);
			enterMyInfoView();
		}else if(v == circlefriends){
			AppEngine.addUmAction(mContext, R.string.um_key_2, R.string.um_value_2);
			if(AppEngine.isLogin(mainActivity)){
				if(!PasswordActivity.havePassword(mainActivity)){
					KFriendsController.comeIntoKFriends(mainActivity);
				}else{
					PasswordActivity.startActivity(mainActivity,false,false);
				}
			}
		}
	}

	public void enterMyInfoView() {
		if(AppEngine.isLogin(mainActivity)){
			// 5 is outside the list rows, so the info page is tracked like a menu entry and a
			// second tap only closes the menu.
			if(position == 5){
				mainActivity.getSlidingMenu().closeView();
			}else{
				position = 5;
				mainActivity.getSlidingMenu().closeView();
				mainActivity.setKTVTitle(getResources().getString(R.string.user_info),5);
				ActivityGroupMananger.startActivity(MyInfoActivity.class);
			}
		}
	}
	
	/**加载用户头像*/
	private void loadUserPhoto(final String url) {
		// Runs on AppEngine.threadServer; result() is the step that puts the bitmap into the view.
		AppEngine.threadServer.submit(new TaskRunnable<Boolean, Void>() {
			@Override
			public Boolean run() {
				boolean isNeedSave = true;
				String key = ImageCacheManager.getKey(url);
				File f = new File(Const.transientPath);
				if (!f.exists())
					f.mkdirs();
				f = new File(Const.transientPath + key);
				Bitmap b;
				// A cached file is reused and not saved again; only the cached copy is scaled down
				// to the standard size below.
				if (f.exists()) {
					isNeedSave = false;
					b = ImageCacheManager.loadImageFromPath(f.getPath());
				} else
					b = ImageCacheManager.loadImageFromPath(url);

				if (b != null && !b.isRecycled()) {
					// 保存
					if (isNeedSave && SDCardManager.SDExist()) {
						try {
							FileOutputStream out = new FileOutputStream(f);
							b.compress(Bitmap.CompressFormat.JPEG, 100, out);
							out.close();
						} catch (Exception e) {
						}
					}
					if(!isNeedSave){
						b = ImageCacheManager.compressBitmap(b, standWidth, standHeight, true);
					}
					if (b != null) {
						// The rounded copy is kept and the source bitmap recycled, so b must not
						// be used after this.
						photoBitmp = Tools.toRoundBitmap(b);
						b.recycle();
					}
				}
				// Also true when an earlier photoBitmp is still live, even if this load failed.
				return (photoBitmp != null && !photoBitmp.isRecycled());
			}
			
			@Override
			protected void result(Boolean result) {
				if(result){
					// Publishes to the application so later onResume calls skip the download.
					KtvApplication.getInstance().userBitmap = photoBitmp;
					userPhoto.setImageBitmap(photoBitmp);
				}
			}
		});
	}

	/**
	 * The panel width is the screen width minus buttonWidth, e.g. 720 − 120 = 600 px; the layout
	 * params must already be RelativeLayout params.
	 */
	public void setMenuWidth(int buttonWidth){
		ScreenAdapter adapter = ScreenAdapter.newScreenAdapter(mContext);
		RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) getLayoutParams();
		par.width = adapter.getWidth() - buttonWidth;
		setLayoutParams(par);
	}
	
	/**更新气泡数字*/
	public void updataBubbleNumber(){
		// isUpdataMsgCount drops repeat requests until the handler runs; a call within 1200 ms of
		// lastUpdataNumberTime is deferred by 1200 ms.
		if(!isUpdataMsgCount){
			isUpdataMsgCount = true;
			if(System.currentTimeMillis() - lastUpdataNumberTime > 1200){
				updataUI.sendEmptyMessage(updataMsgFlag);
			}else{
				updataUI.sendEmptyMessageDelayed(updataMsgFlag, 1200);
			}
		}
	}
	
	/**退出登录，界面上的一些变化*/
	public void logout(){
		userPhoto.setImageResource(R.drawable.nor_head);
		// The bitmap is recycled before the shared reference is cleared, since the application
		// holds the same object.
		if(photoBitmp != null && !photoBitmp.isRecycled())
			photoBitmp.recycle();
		photoBitmp = null;
		KtvApplication.getInstance().userBitmap = null;
		userName.setText(R.string.def_login);
		bubble.setVisibility(View.INVISIBLE);
		mainActivity.setKTVTitle(UserAddressInfo.getMyInfo().city,1);
		ActivityGroupMananger.startActivity(NearbyKTVActivity.class);
		// Logout always returns to entry 0, matching the nearby KTV screen started just above.
		position = 0;
	}
	
	/**更新ui的handle*/
	private Handler updataUI = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == updataMsgFlag){
				int number = AppService.getNewSessionNumber(mContext);
				if(number > 0){
					bubble.setVisibility(View.VISIBLE);
					bubble.setText(""+number);
				}else{
					bubble.setVisibility(View.INVISIBLE);
				}
				// Cleared only after the update, reopening updataBubbleNumber for the next
				// request.
				isUpdataMsgCount = false;
			}
		};
	};
	
}
