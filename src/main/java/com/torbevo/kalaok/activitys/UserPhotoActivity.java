package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.tools.ScreenAdapter;
import com.base.views.MyNewGallery;
import com.torbevo.kalaok.entitys.PhotoInfo;
import com.torbevo.kalaok.items.UserPhotoItem;
import com.torbevo.kalaok.net.PictureLoader;
import com.torbevo.kalaok.tools.UmengName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoHolder;

/**
 * 浏览照片：左右滑动查看大图，顶部显示第几张
 */
@UmengName("浏览照片页面")
public class UserPhotoActivity extends BaseActivity implements MyNewGallery.OnNewGallerySelectItemListener {

	/** 当前显示的照片位置，UserPhotoItem 只给附近的照片设置图片 */
	public int position = 0;
	private MyNewGallery gallery;
	private TextView positionText;
	private ProgressBar bar;
	private ArrayList<String> pics;
	private ArrayList<UserPhotoItem> items;
	private PictureLoader pictureLoader;
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * @param pics 大图地址
	 * @param position 先显示第几张
	 */
	public static void startActivity(Context context, ArrayList<String> pics, int position) {
		Intent intent = new Intent(context, UserPhotoActivity.class);
		intent.putStringArrayListExtra("pics", pics);
		intent.putExtra("position", position);
		context.startActivity(intent);
	}

	/**
	 * 照片列表可以是地址（String）或 PhotoInfo（取大图）
	 */
	public static void launch(Context context, Serializable photos, int position) {
		ArrayList<String> pics = new ArrayList<String>();
		for (Object photo : (List<?>) photos) {
			pics.add(photo instanceof PhotoInfo ? ((PhotoInfo) photo).bigPic : String.valueOf(photo));
		}
		startActivity(context, pics, position);
	}

	public static void a(Context context, Serializable photos, int position) {
		launch(context, photos, position);
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.user_photo);
		pics = getIntent().getStringArrayListExtra("pics");
		if (pics == null) {
			pics = new ArrayList<String>();
		}
		position = getIntent().getIntExtra("position", 0);
	}

	@Override
	protected void initViews() {
		gallery = (MyNewGallery) findViewById(R.id.user_photo_gallery);
		positionText = (TextView) findViewById(R.id.position);
		bar = (ProgressBar) findViewById(R.id.progressBar);
	}

	@Override
	protected void initListeners() {
		gallery.setOnNewGallerySelectItemListener(this);
	}

	@Override
	protected void initParams() {
		pictureLoader = new PictureLoader(new PhotoHolder(this));
		ScreenAdapter screen = ScreenAdapter.newScreenAdapter(context);
		items = new ArrayList<UserPhotoItem>();
		// 每张照片一页；UserPhotoItem 只给当前位置前后两张设置图片，其余的滑到附近时再加载
		for (int i = 0; i < pics.size(); i++) {
			UserPhotoItem item = new UserPhotoItem(context, pictureLoader, handler);
			item.url = pics.get(i);
			item.setWidth(screen.getWidth());
			item.setHeight(screen.getHeight());
			items.add(item);
			View page = item.initManUI(null, i);
			// 点一下照片回到上一页
			page.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			gallery.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (position >= 0 && position < items.size()) {
			gallery.snapToScreen(position);
		}
		showPosition();
	}

	private void showPosition() {
		positionText.setText((position + 1) + "/" + items.size());
	}

	/** 照片加载完成，是当前这张时隐藏等待条 */
	public void goneBar(int position) {
		if (this.position == position) {
			bar.setVisibility(View.GONE);
		}
	}

	/** 重新加载当前位置前后两张还没有图片的照片：图片加载器取完一张（UserPhotoLoadListener）时也调用 */
	public void refreshImage() {
		for (int i = Math.max(0, position - 2); i <= Math.min(items.size() - 1, position + 2); i++) {
			if (items.get(i).isLoadImg()) {
				items.get(i).initManUI(null, i);
			}
		}
	}

	@Override
	public void selectItem(int position) {
		this.position = position;
		showPosition();
		bar.setVisibility(items.get(position).isLoadImg() ? View.VISIBLE : View.GONE);
		refreshImage();
	}
}
