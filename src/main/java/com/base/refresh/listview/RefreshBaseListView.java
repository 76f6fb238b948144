/*
 * Turns a ListView into a pull-to-refresh list whose header row comes from a layout chosen by a
 * subclass. Touch events go through onTouchEvent, which feeds a GestureDetector whose onScroll
 * callback (this same class) moves the header between the tap, pull, release and refreshing
 * states, while ACTION_MOVE stretches the header by changing its top padding. On a release past
 * the threshold the state becomes refreshing and a Handler steps the padding back to its original
 * value; only when it gets there is the OnRefreshListener called. onRefreshComplete must then be
 * called to return to the tap state, and subclasses draw each state through the abstract hooks and
 * upDon.
 */
package com.base.refresh.listview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;

import com.base.interfaces.OnRefreshListener;

/**
 * 
 *listview 的下拉刷新类
 */
public abstract class RefreshBaseListView extends ListView implements AbsListView.OnScrollListener, GestureDetector.OnGestureListener {
	/**
	 * States held in mRefreshState; ACTION_DOWN moves any non-refreshing state to
	 * RELEASE_TO_REFRESH, and initView and resetHeader set TAP_TO_REFRESH.
	 */
	private static final int TAP_TO_REFRESH = 1;// 单击刷新
	private static final int PULL_TO_REFRESH = 2;// 将List下拉
	private static final int RELEASE_TO_REFRESH = 3;// 释放刷新
	private static final int REFRESHING = 4;// 正在刷新
	/**最终向下拉动的方向*/
	private float distance=0;
	/**放开刷新最大距离*/
	private int topPadding=0;
	/**手势检测*/
	private GestureDetector detector = null;
	/** 刷新头部 */
	private View mRefreshView;
	/** 头部高度 */
	private int mRefreshViewHeight;
	/** 下拉刷新状态 */
	private int mRefreshState;
	/**
	 * Arrow rotations passed to upDon; fillAfter keeps the arrow at its end angle until the
	 * subclass clears the animation.
	 */
	private RotateAnimation mFlipAnimation;
	private RotateAnimation mReverseFlipAnimation;
	/** 刷新的监听 */
	private OnRefreshListener mOnRefreshListener;
	/** 头部原始的顶部内边距 */
	private int mRefreshOriginalTopPadding;
	/**
	 * Set when a fling reaches the top so that later fling callbacks keep snapping to item 1; each
	 * touch event and an idle scroll state clear it.
	 */
	private boolean mBounceHack;
	/**
	 * Y of the ACTION_DOWN that began the gesture; applyHeaderPadding measures the drag from here.
	 */
	private int mLastMotionY;
	/** 滚动监听 */
	private OnScrollListener mOnScrollListener;
	/**
	 * Layout params of the header, reused by visibleHead to switch its height between one pixel
	 * and WRAP_CONTENT.
	 */
	public ViewGroup.LayoutParams params;
	/**
	 * Latest state from onScrollStateChanged; the gesture onScroll uses it to tell a finger drag
	 * from a fling.
	 */
	private int mCurrentScrollState;
	/**锁住头部刷新*/
	private boolean lockView=true;

	/**逐步回弹头部内边距，回到原始位置时触发刷新*/
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Each message's what is a padding value, not a code. A step is applied only while the
			// header is the first row and fully on screen; if it was scrolled away mid-animation,
			// refreshError abandons the refresh. Reaching the original padding fires onRefresh,
			// and values below it are ignored.
			if (getFirstVisiblePosition() == 0&&mRefreshView.getBottom()>=mRefreshViewHeight) {
				if(msg.what==mRefreshOriginalTopPadding){
					mRefreshView.setPadding(mRefreshView.getPaddingLeft(),mRefreshOriginalTopPadding, mRefreshView.getPaddingRight(),mRefreshView.getPaddingBottom());
					onRefresh();
				}else if(msg.what>mRefreshOriginalTopPadding){
					mRefreshView.setPadding(mRefreshView.getPaddingLeft(),msg.what, mRefreshView.getPaddingRight(),mRefreshView.getPaddingBottom());
				}
			}else{
				refreshError();
			}
		}
	};

	/**
	 * 返回头部布局ID
	 */
	protected abstract int getHeadLayoutId();
	/**
	 * 初始化头部控件和响应事件方法
	 */
	protected abstract void initHeadView(View headView);
	/**
	 * 重置头部view的参数
	 */
	protected abstract void resetHeaderView();
	/**
	 * 现在调用刷新方法
	 */
	protected abstract void nowRefresh();
	/**
	 * 刷新完成后调用
	 */
	protected void completeRefresh(){}
	

	/**
	 * Tapping the header starts a refresh the same way a release does, unless one is already
	 * running.
	 */
	private class OnClickRefreshListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (mRefreshState != REFRESHING&&mRefreshView!=null) {
				prepareForRefresh();
				nowRefresh();
			}
		}
	}

	public RefreshBaseListView(Context context) {
		super(context);
		// init calls getHeadLayoutId and initHeadView from the constructor, before a subclass's
		// own field initializers run, so subclass fields set in initHeadView must not carry
		// initializers.
		init(context);
	}

	public RefreshBaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshBaseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		detector = new GestureDetector(context, this);
		// 初始化动画旋转180度
		mFlipAnimation = new RotateAnimation(0, -180,RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,0.5f);
		mFlipAnimation.setInterpolator(new LinearInterpolator());
		mFlipAnimation.setDuration(350);
		mFlipAnimation.setFillAfter(true);
		// 反转动画又回到原始0度
		mReverseFlipAnimation = new RotateAnimation(-180, 0,RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,0.5f);
		mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
		mReverseFlipAnimation.setDuration(350);
		mReverseFlipAnimation.setFillAfter(true);
		// The list registers itself as the scroll listener with ListView; the public
		// setOnScrollListener is overridden to store a second listener that onScroll and
		// onScrollStateChanged forward to.
		super.setOnScrollListener(this);
		int resid = getHeadLayoutId();
		// A layout id of 0 means no header: mRefreshView stays null and onTouchEvent behaves as a
		// plain ListView.
		if (resid != 0) {
			mRefreshView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resid,this, false);
			initHeadView(mRefreshView);
			initView();
		}
	}
	
	/** 初始化头部布局 */
	private void initView() {
		params=mRefreshView.getLayoutParams();
		mRefreshView.setOnClickListener(new OnClickRefreshListener());
		mRefreshOriginalTopPadding = mRefreshView.getPaddingTop();
		mRefreshState = TAP_TO_REFRESH;
		// Added as the non-selectable row at position 0, which is why setSelection(1) scrolls it
		// out of view.
		addHeaderView(mRefreshView, null, false);
		// Measured before the first layout so its natural height is known for the release
		// threshold and the padding formula.
		measureView(mRefreshView);
		mRefreshViewHeight = mRefreshView.getMeasuredHeight();
		// Starts collapsed; since isVisibleHead begins true, this call shrinks the header to one
		// pixel.
		visibleHead(false);
	}

	/** 给ListView设置添加不是RefreshListView类型的Listener
	 * @param l the <code>OnScrollListener</code>
	 */
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// Stored only; the list's own listener stays registered with ListView.
		mOnScrollListener = l;
	}

	/** 设置RefreshListView类型的Listener
	 * @param onRefreshListener
	 *            The <code>OnRefreshListener</code> that will be registered.
	 */
	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		mOnRefreshListener = onRefreshListener;
	}

	public boolean isLockView() {
		return lockView;
	}
	public void setLockView(boolean lockView) {
		this.lockView = lockView;
	}

	/**
	 * 触摸事件处理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isTrue=false;
		if(mRefreshView == null){
			isTrue= super.onTouchEvent(event);
		}else{
			// While refreshing with lockView set, every touch snaps the header padding back and is
			// not passed to ListView, so the list cannot scroll and the method returns false.
			if(mRefreshState == REFRESHING&&lockView){
				resetHeaderPadding(false);
			}else{
				detector.onTouchEvent(event);
				final int y = (int) event.getY();
				mBounceHack=false;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mLastMotionY = y;
					// Every press outside a refresh arms RELEASE_TO_REFRESH, so MOVE events drag the
					// header until onScroll switches to PULL_TO_REFRESH.
					if(mRefreshState != REFRESHING){
						mRefreshState=RELEASE_TO_REFRESH;
					}
					break;
				case MotionEvent.ACTION_UP: 
					if(!isVerticalScrollBarEnabled()){
						setVerticalScrollBarEnabled(true);
					}
					// A refresh starts only if the header is first and fully shown, the state is
					// still RELEASE_TO_REFRESH (the gesture onScroll has not lowered it to
					// PULL_TO_REFRESH), and distance is not positive, meaning the detector
					// recorded no scroll or at least one downward step.
					if(getFirstVisiblePosition() == 0&&mRefreshState != REFRESHING &&distance<=0
							&&mRefreshView.getBottom() >= mRefreshViewHeight
							&&mRefreshState == RELEASE_TO_REFRESH){
						prepareForRefresh();
						nowRefresh();
					}
					// Cleared so the next gesture's onScroll records distance afresh.
					distance=0;
					break;
				case MotionEvent.ACTION_MOVE:
					applyHeaderPadding(event);
					break;
				case MotionEvent.ACTION_CANCEL:
					break;
				}
				// Every event, whatever the switch did, still reaches ListView so normal scrolling
				// continues.
				isTrue= super.onTouchEvent(event);
			}
		}
		return isTrue;
	}


	/**重置头部*/
	private void resetHeader(){
		if(mRefreshState !=TAP_TO_REFRESH){
			mRefreshState = TAP_TO_REFRESH;
			resetHeaderPadding(false);
			resetHeaderView();
			visibleHead(false);
		}
	}

	private void applyHeaderPadding(MotionEvent ev) {
		if (mRefreshState == RELEASE_TO_REFRESH) {
			if(isVerticalScrollBarEnabled()){
				setVerticalScrollBarEnabled(false);
			}
			int historicalY = (int) ev.getY();
			// Drag offset minus the header height, damped by 1.7 and truncated: pressing at y 100
			// and moving to 300 with an 80-pixel header gives (300-100-80)/1.7 = 70; moving only
			// to 150 gives -17, a negative padding that keeps part of the header hidden.
			topPadding = (int) ((historicalY - mLastMotionY - mRefreshViewHeight)/1.7);
			mRefreshView.setPadding(mRefreshView.getPaddingLeft(),topPadding, mRefreshView.getPaddingRight(),mRefreshView.getPaddingBottom());
		}
	}

	private void resetHeaderPadding(boolean isAction) {
		if(isAction){
			// Steps the padding back from topPadding in about ten steps, one millisecond of delay
			// per pixel: with topPadding 50 and original padding 0, buf is 5 and messages 50, 45 …
			// 5 go out at 0, 5 … 45 ms. A topPadding below 10 would give buf 0, replaced by 2 so
			// the modulo never divides by zero.
			int buf=topPadding/10;
			buf=buf==0?2:buf;
			for(int i=topPadding;i>=0&& i>mRefreshOriginalTopPadding ;i--){
				if(i%buf==0){
					handler.sendEmptyMessageDelayed(i, topPadding-i);
				}
			}
		// The final message carries the original padding; only that one makes the handler call
		// onRefresh.
		handler.sendEmptyMessageDelayed(mRefreshOriginalTopPadding,topPadding);
		}else{
			// Immediate reset, with no animation and no listener call.
			mRefreshView.setPadding(mRefreshView.getPaddingLeft(),mRefreshOriginalTopPadding, mRefreshView.getPaddingRight(),mRefreshView.getPaddingBottom());
		}
	}

	/** 测量控件高度 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Measured against an unspecified parent so the header reports its own size; a positive
		// layout height is used exactly, and any other value lets the content decide.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mCurrentScrollState = scrollState;
		// Any scroll-state change while the header row is first and no refresh runs hides the
		// header and jumps to the first data row.
		if (getFirstVisiblePosition() == 0&&mRefreshState != REFRESHING) {
			visibleHead(false);
			setSelection(1);
		}
		if (mCurrentScrollState == SCROLL_STATE_IDLE) {
			mBounceHack = false;
		}
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}
	
	/**准备刷新*/
	private void prepareForRefresh() {
		// Set before the animation starts so the handler and the touch lock already see the
		// refreshing state.
		mRefreshState = REFRESHING;
		resetHeaderPadding(true);
	}
	
	/** 回调刷新监听并置空distance */
	private void onRefresh() {
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		}
		distance=0;
	}
	
	/**下拉刷新完成*/
	public void onRefreshComplete() {
		if (mRefreshView != null) {
			// Setting the flag first makes the visibleHead(false) calls below shrink the header to
			// one pixel as well as hide it, whatever height the refresh left it at.
			isVisibleHead=true;
			// resetHeader does nothing when the state is already TAP_TO_REFRESH; the extra
			// visibleHead call covers a header that still takes up space.
			resetHeader();
			if (mRefreshView.getBottom() > 0) {
				invalidateViews();
				visibleHead(false);
			}
			// Subclass hook; refreshError does not call it.
			completeRefresh();
		}
	}
	
	/**下拉刷新错误*/
	private void refreshError() {
		if (mRefreshView != null) {
			// Same reset as onRefreshComplete, but without the completeRefresh hook.
			isVisibleHead=true;
			resetHeader();
			if (mRefreshView.getBottom() > 0) {
				invalidateViews();
				visibleHead(false);
			}
		}
	}
	
	/**设置头部是否显示*/
	private boolean isVisibleHead=true;
	/**
	 * isVisibleHead skips setLayoutParams when the height is already right; visibility is still
	 * set on every call.
	 */
	private void visibleHead(boolean isdisplay){
		if(!isdisplay&&isVisibleHead){
			isVisibleHead=false;
			params.height=1;
			mRefreshView.setLayoutParams(params);
		}else if(isdisplay&&!isVisibleHead){
			isVisibleHead=true;
			params.height=LayoutParams.WRAP_CONTENT;
			mRefreshView.setLayoutParams(params);
		}
		mRefreshView.setVisibility(!isdisplay?View.GONE:View.VISIBLE);
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
		// distanceY is negative when the finger moves down. Once distance goes negative it stays
		// there until ACTION_UP or onRefresh zeroes it, so ACTION_UP can tell whether any downward
		// step happened.
		if(distance>=0){
			distance=distanceY;
		}
		// A downward or zero step shows the header again at full height.
		if(distanceY<=0){
			visibleHead(true);
		}
		if (mCurrentScrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL&&mRefreshState != REFRESHING) {
			if (getFirstVisiblePosition() == 0) {
				// During a finger drag at the top, a header pushed partly above the list (top
				// below 0, bottom within its height) switches once to PULL_TO_REFRESH with the
				// reverse arrow animation. A header fully in view switches to RELEASE_TO_REFRESH
				// with the flip animation unless already there, and dragging away from the top
				// hides and resets the header.
				if(((mRefreshView.getBottom() <= mRefreshViewHeight&&mRefreshView.getTop() < 0)) ||mRefreshState == RELEASE_TO_REFRESH) {
					if(mRefreshView.getBottom() < mRefreshViewHeight&& mRefreshView.getTop() < 0 &&mRefreshState != PULL_TO_REFRESH) {
						upDon(mReverseFlipAnimation, false);
						mRefreshState = PULL_TO_REFRESH;
					}
				} else {
					upDon(mFlipAnimation, true);
					mRefreshState = RELEASE_TO_REFRESH;
				}
			} else {
				visibleHead(false);
				resetHeader();
			}
		} else if (mCurrentScrollState == OnScrollListener.SCROLL_STATE_FLING&& getFirstVisiblePosition() == 0&& mRefreshState !=REFRESHING) {
			setSelection(1);
			mBounceHack = true;
		} else if (mBounceHack && mCurrentScrollState ==OnScrollListener.SCROLL_STATE_FLING) {
			setSelection(1);
		}
		// Returning false leaves the event to ListView's own scrolling.
		return false;
	}

	/**头部拉伸后改变头部数据实现$param animation  旋转的动画，$param up 是否回到原始位置及刷新*/
	protected void upDon(RotateAnimation animation,boolean up){
		
	}
	@Override
	public void onLongPress(MotionEvent e) {
		 
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		 
		return false;
	}
	
	
}
