/*
 * Searches users by the typed keyword, lists the results, and opens a user's profile when a row is
 * tapped. initViews binds the views and attaches its listeners; list scrolling reaches a
 * FindFriendLoadMoreListener through a ListScrollDispatcher for paging. performSearch builds a new
 * UserSearchTask for the current input, puts its adapter on the list and resets it. resultAdapter
 * stays null until performSearch or setResultAdapter assigns it, so row taps and returned results
 * depend on a search having run. The static accessors let the helper listener classes reach the
 * private views and the current task.
 */
package com.iflytek.ui.findfriend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.AbsTitleActivity;
import com.torbevo.kalaok.activitys.KtvUserInfoActivity;

import unnamed.AppUtils;
import unnamed.FindFriendLoadMoreListener;
import unnamed.FindFriendTouchListener;
import unnamed.FriendItem2;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.StrUtils;
import unnamed.UserSearchTask;

public class FindFriendActivity extends AbsTitleActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	public ListView friendList;
	private EditText searchInput;
	private TextView tipView;
	private ImageView clearButton;
	/**
	 * Holds the current search. It is replaced on every new search, and its adapter's items back
	 * the list rows.
	 */
	private UserSearchTask resultAdapter;

	private LoadMoreListener pageLoader = new FindFriendLoadMoreListener(this);
	/**
	 * Holds the row last opened from the list, so onActivityResult can write the returned type
	 * into its personInfo.
	 */
	private FriendItem2 mItem2;

	@Override
	protected final void initViews(View v) {
		friendList = (ListView) v.findViewById(R.id.result_list);
		searchInput = (EditText) v.findViewById(R.id.search_input);
		tipView = (TextView) v.findViewById(R.id.empty_tip);
		tipView.setText(R.string.friend_search_hit2);
		clearButton = (ImageView) v.findViewById(R.id.search_clear);
		// The clear button starts hidden. INVISIBLE, rather than GONE, keeps its space in the
		// search bar.
		clearButton.setVisibility(View.INVISIBLE);
		friendList.setOnItemClickListener(this);
		clearButton.setOnClickListener(this);
		ListScrollDispatcher dispatcher = new ListScrollDispatcher(pageLoader);
		friendList.setOnScrollListener(dispatcher);
		AppUtils.setupHideKeyboardOnTouch(v.findViewById(R.id.title_bar), v
				.findViewById(R.id.toggle_framelayout),
				new FindFriendTouchListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(
				this));
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.find_friend_layout;
	}

	@Override
	protected final String getTitleText() {
		return "找朋友";
	}

	@Override
	public void onClick(View view) {
		if (view == clearButton) {
			// Emptying the text also fires the SearchTextWatcher registered in initViews.
			searchInput.setText("");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int index,
			long id) {
		try {
			// Taps at an index past the item count are ignored; for example, with 3 items a tap on
			// index 3 returns here without opening a profile.
			if (index >= resultAdapter.adapter.items.size()) {
				return;
			}
			mItem2 = resultAdapter.adapter.items.get(index);
		} catch (Exception e) {
			e.printStackTrace();
		}
		KtvUserInfoActivity.start(this,
				resultAdapter.adapter.items.get(index).personInfo, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			// Request code 789 returns a type extra, which is copied onto the remembered row and
			// redrawn without reloading. Request code 456 resets the whole search task instead.
			// Other request codes, and any result that is not OK, change nothing.
			if (requestCode == 789) {
				//刷新列表
				String type = data.getStringExtra("type");
				if (mItem2 != null){
					mItem2.personInfo.type = type;
					resultAdapter.adapter.notifyDataSetChanged();
				}
			} else if(requestCode == 456){
				resultAdapter.reset();
			}	
			break;

		default:
			break;
		}

	}

	@Override
	protected final String getPageName() {
		return "找朋友";
	}

	public static UserSearchTask getResultAdapter(FindFriendActivity findFriendActivity) {
		return findFriendActivity.resultAdapter;
	}

	public static UserSearchTask setResultAdapter(
			FindFriendActivity findFriendActivity, UserSearchTask userSearchTask) {
		findFriendActivity.resultAdapter = userSearchTask;
		return userSearchTask;
	}

	public static ListView getFriendList(FindFriendActivity findFriendActivity) {
		return findFriendActivity.friendList;
	}

	public static ImageView getClearButton(FindFriendActivity findFriendActivity) {
		return findFriendActivity.clearButton;
	}

	public static EditText getSearchInput(FindFriendActivity findFriendActivity) {
		return findFriendActivity.searchInput;
	}

	/**
	 * The keyboard's search action: a new search for the typed keyword, from the first page.
	 */
	public static void performSearch(FindFriendActivity findFriendActivity) {
		UserSearchTask task = new UserSearchTask(findFriendActivity,
				findFriendActivity.searchInput.getText().toString());
		// The task is assigned before reset runs, so item clicks and paging read the task for the
		// new keyword rather than the previous one.
		findFriendActivity.resultAdapter = task;
		findFriendActivity.friendList.setAdapter(task.adapter);
		task.reset();
		StrUtils.hideSoftInput(findFriendActivity);
	}
}
