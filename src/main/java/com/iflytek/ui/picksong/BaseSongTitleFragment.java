/*
 * Builds every song-picking page as a title bar over a body, with an optional "loading" overlay
 * and a shared "more" footer for lists. `onCreateView` inflates the title layout and adds the
 * subclass content from `getLayoutId` into a frame under it. It then calls the hooks in a fixed
 * order: the right title button, the content views, then `initData` and `initListeners`. `alive`
 * tracks whether the view exists so async callbacks can tell when the page is gone.
 */
package com.iflytek.ui.picksong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.R;

import unnamed.PopChildFragmentClickListener;

/**
 * 点歌各页的基类：上面是标题栏（返回、标题、右边的搜索键或文字键），下面是 getLayoutId 的内容，
 * 内容上可以盖一层"加载中"；列表页的底部"更多"也在这里。
 * 子类在 initViews 或 initView 里取自己的控件，视图建好后再走 initData 和 initListeners
 */
public abstract class BaseSongTitleFragment extends BaseFragment {

	public TextView titleText;
	public ImageView leftButton;
	public ImageView titleRightButton;
	public ImageView rightButton;
	public TextView rightTextView;
	public View extraView;
	public View loadingLayout;
	public TextView loadingText;
	/** 列表底部的"更多"，三个名字是同一个 */
	public View footerView;
	public View moreView;
	public View moreBgView;
	public View footerLoading;
	/** 视图建好后为真，视图销毁后为假 */
	public boolean alive;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = (LinearLayout) inflater.inflate(R.layout.title_layout_fragment, container, false);
		leftButton = (ImageView) root.findViewById(R.id.left_button);
		titleText = (TextView) root.findViewById(R.id.title_text);
		titleRightButton = (ImageView) root.findViewById(R.id.right_button);
		// `rightButton` and `titleRightButton` are the same `ImageView`, so hiding one hides the
		// other.
		rightButton = titleRightButton;
		rightTextView = (TextView) root.findViewById(R.id.right_text_button);
		extraView = root.findViewById(R.id.extra_button);

		FrameLayout body = new FrameLayout(inflater.getContext());
		// Height 0 with weight 1 lets the body take all the height left under the title bar.
		root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		// -1 means no content layout; then no content view is added and `initViews` is skipped.
		View content = getLayoutId() == -1 ? null : inflater.inflate(getLayoutId(), body, false);
		if (content != null) {
			body.addView(content);
		}
		// The loading layer is added after the content, so the `FrameLayout` draws it on top.
		loadingLayout = inflater.inflate(R.layout.song_title_loading, body, false);
		loadingText = (TextView) loadingLayout.findViewById(R.id.loading_text);
		body.addView(loadingLayout);

		// Inflated with no parent so `initListView` can attach it to a list later. `moreView` and
		// `moreBgView` point at this same view.
		footerView = inflater.inflate(R.layout.list_more, null);
		moreView = footerView;
		moreBgView = footerView;
		footerLoading = footerView.findViewById(R.id.progressBar);

		leftButton.setImageResource(R.drawable.title_back);
		leftButton.setOnClickListener(new PopChildFragmentClickListener(this));
		titleText.setText(getTitleText());
		titleText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTitleClick();
			}
		});
		rightTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRightTextClick();
			}
		});
		// Runs before `initViews`, so the right button's default hiding happens before subclasses
		// look up their own views.
		initTitleRightButton();

		if (content != null) {
			initViews(content, inflater);
		}
		// Set before `initData` so requests started there see the page as alive when their results
		// come back.
		alive = true;
		initData();
		initListeners();
		return root;
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		// Forwards to `initView` so subclasses can override either one. Overriding `initViews`
		// without calling super skips `initView`.
		initView(view, inflater);
	}

	/**
	 * 取内容里的控件；子类重写 initViews 或这里都可以
	 */
	public void initView(View view, LayoutInflater inflater) {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared when the view goes away; callbacks that check `alive` then stop touching the
		// destroyed views.
		alive = false;
	}

	/**
	 * 标题，默认用 getTitle
	 */
	protected String getTitleText() {
		return getTitle();
	}

	/**
	 * 右边的图片键，由子类给出，默认不显示
	 */
	protected void initTitleRightButton() {
		titleRightButton.setVisibility(View.GONE);
	}

	protected void initData() {
	}

	protected void initListeners() {
	}

	protected void onTitleClick() {
	}

	protected void onRightTextClick() {
	}

	/**
	 * 列表底部加上"更多"（在设置适配器之前调用）
	 */
	public void initListView(ListView listView) {
		// The footer is added only while it has no parent, since one view cannot sit in two
		// parents.
		if (footerView.getParent() == null) {
			listView.addFooterView(footerView);
		}
		// The footer starts hidden every time; callers show it when there is more to load.
		footerView.setVisibility(View.GONE);
	}

	public void setupListView(ListView listView) {
		initListView(listView);
	}
}
