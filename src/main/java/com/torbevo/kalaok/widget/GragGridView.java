/*
 * A GridView whose items, except the last, can be reordered by long press and drag.
 * dispatchTouchEvent records the down point and posts longPress after the long-press timeout;
 * moving past the touch slop, lifting or cancelling removes it. startDrag draws the cell, or its
 * child with dragImageId, into dragBitmap. While dragBitmap is non-null, every touch goes to
 * onDragEvent, which has the DragAdapter move the item under the finger, and dispatchDraw paints
 * the bitmap at the finger. stopDrag ends a drag on up, cancel or detach, and onMeasure lets the
 * grid sit in a horizontal or vertical scroll container.
 */
package com.torbevo.kalaok.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import com.torbevo.kalaok.adapter.DragAdapter;
import com.torbevo.kalaok.adapter.DragMessage;

import java.util.List;

/**
 * 长按拖动排序的 GridView，适配器须是 DragAdapter。
 * A long press lifts the cell's image, which follows the finger; passing over another cell moves
 * the item there. The last cell is the add cell and neither moves nor takes another item's place.
 */
public class GragGridView extends GridView {

	/** 拖动时跟着手指的图片取自格子里这个 id 的控件，没有就取整个格子 */
	private int dragImageId = 0;
	/**
	 * The adapter position the dragged item currently occupies; it follows the item through each
	 * moveItem, and INVALID_POSITION means no drag is running.
	 */
	private int dragPosition = INVALID_POSITION;
	/**
	 * A non-null bitmap is the dragging state that dispatchTouchEvent and dispatchDraw test.
	 */
	private Bitmap dragBitmap;
	private final Paint dragPaint = new Paint();
	/**
	 * View coordinates of the last ACTION_DOWN, used for the slop test and as the start point of a
	 * drag.
	 */
	private int downX, downY;
	/**
	 * The finger's current position during a drag, where dispatchDraw places the bitmap.
	 */
	private int dragX, dragY;
	/** Where the finger held the image, from the image's top left corner. */
	private int offsetX, offsetY;
	/**
	 * The cell under the last down; the longPress runnable starts the drag on this position.
	 */
	private int pressPosition = INVALID_POSITION;
	private int touchSlop;
	/** 格子排成一行（制作MV的照片条） */
	public boolean horizontal = false;
	/** 格子里的条目（与适配器是同一个列表） */
	private List<DragMessage> dragMessages;

	private final Runnable longPress = new Runnable() {
		@Override
		public void run() {
			startDrag(pressPosition);
		}
	};

	public GragGridView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.gridViewStyle);
	}

	public GragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// An alpha of 200 out of 255 draws the lifted image at about 78% opacity.
		dragPaint.setAlpha(200);
	}

	public void setDragImageId(int dragImageId) {
		this.dragImageId = dragImageId;
	}

	/**
	 * Only initDrag reads this list, to reset every flag; reordering itself goes through the
	 * adapter.
	 */
	public void setDragMessages(List<DragMessage> dragMessages) {
		this.dragMessages = dragMessages;
	}

	/** 开始接受拖动：条目都回到未拖动的样子 */
	public void initDrag() {
		stopDrag();
		if (dragMessages != null) {
			for (DragMessage message : dragMessages) {
				message.flag = DragMessage.STATIC_FLAG;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (horizontal && getAdapter() != null) {
			// 每格一列，宽度按列数算（放在 HorizontalScrollView 里横着滚）
			int count = Math.max(1, getAdapter().getCount());
			setNumColumns(count);
			int width = count * getRequestedColumnWidth() + (count - 1) * getRequestedHorizontalSpacing()
					+ getPaddingLeft() + getPaddingRight();
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// 放在 ScrollView 里竖着滚：所有行都量出来
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private DragAdapter getDragAdapter() {
		// Any other adapter gives null, and canMove then refuses every position, so no drag can
		// start.
		return getAdapter() instanceof DragAdapter ? (DragAdapter) getAdapter() : null;
	}

	/** 结束拖动，被拖的条目恢复原样 */
	public void stopDrag() {
		// Removing the pending long press first means a drag cannot begin after it has been
		// stopped.
		removeCallbacks(longPress);
		pressPosition = INVALID_POSITION;
		DragAdapter adapter = getDragAdapter();
		// The count check covers an adapter that shrank during the drag; in that case only this
		// view's own state is cleared.
		if (dragPosition != INVALID_POSITION && adapter != null && dragPosition < adapter.getCount()) {
			adapter.getItem(dragPosition).flag = DragMessage.STATIC_FLAG;
			adapter.notifyDataSetChanged();
		}
		dragPosition = INVALID_POSITION;
		if (dragBitmap != null) {
			// Recycling frees the snapshot's pixels; the null is what takes dispatchTouchEvent and
			// dispatchDraw out of drag mode.
			dragBitmap.recycle();
			dragBitmap = null;
		}
		invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// During a drag every event goes to onDragEvent and the grid's own scrolling and clicks
		// are skipped; returning true keeps the rest of the gesture coming here.
		if (dragBitmap != null) {
			onDragEvent(ev);
			return true;
		}
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			// pointToPosition gives INVALID_POSITION away from any cell, so a press on a gap or on
			// the last cell posts nothing.
			pressPosition = pointToPosition(x, y);
			if (canMove(pressPosition))
				postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement beyond the slop on either axis counts as a scroll, not a long press.
			if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)
				removeCallbacks(longPress);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(longPress);
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** Any item but the last (the add cell) of a DragAdapter. */
	private boolean canMove(int position) {
		DragAdapter adapter = getDragAdapter();
		// Subtracting one excludes the last item. With only one item nothing can move, and with an
		// empty adapter the limit is -1, so every position fails.
		return adapter != null && position != INVALID_POSITION && position < adapter.getCount() - 1;
	}

	private void startDrag(int position) {
		// getChildAt takes a child index, not an adapter position, hence the subtraction; a cell
		// scrolled out of view gives null, and the drag does not start.
		View cell = getChildAt(position - getFirstVisiblePosition());
		// canMove is checked again because the adapter can change during the long-press delay.
		if (!canMove(position) || cell == null)
			return;
		View image = dragImageId != 0 ? cell.findViewById(dragImageId) : null;
		if (image == null)
			image = cell;
		// createBitmap rejects a zero width or height, so a view that has not been laid out starts
		// no drag.
		if (image.getWidth() <= 0 || image.getHeight() <= 0)
			return;
		dragBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
		image.draw(new Canvas(dragBitmap));
		Rect rect = new Rect(0, 0, image.getWidth(), image.getHeight());
		// Moves the image's bounds into this grid's coordinates; the offsets keep the pressed
		// point under the finger. Example: an image at left 100 pressed at x 130 gives offsetX 30,
		// so the bitmap is drawn at dragX - 30.
		offsetDescendantRectToMyCoords(image, rect);
		offsetX = downX - rect.left;
		offsetY = downY - rect.top;
		dragX = downX;
		dragY = downY;
		dragPosition = position;
		DragAdapter adapter = getDragAdapter();
		adapter.getItem(position).flag = DragMessage.MOVE_FLAG;
		adapter.notifyDataSetChanged();
		// The grid and its cells stop their own handling of this touch; the drag takes the rest.
		long now = SystemClock.uptimeMillis();
		MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, downX, downY, 0);
		// The cancel goes to super because dragBitmap is already set, so this class's own
		// dispatchTouchEvent would pass it to onDragEvent and stop the drag.
		super.dispatchTouchEvent(cancel);
		cancel.recycle();
		// Keeps a scrolling parent from taking over the rest of the gesture.
		getParent().requestDisallowInterceptTouchEvent(true);
		performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
		invalidate();
	}

	private void onDragEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE:
			dragX = (int) ev.getX();
			dragY = (int) ev.getY();
			int position = pointToPosition(dragX, dragY);
			// Moving only onto a different, movable cell keeps the last cell in place; the item
			// jumps straight to the cell under the finger, and dragPosition follows it so the next
			// move starts from there.
			if (position != dragPosition && canMove(position)) {
				getDragAdapter().moveItem(dragPosition, position);
				dragPosition = position;
			}
			// The redraw lets dispatchDraw place the bitmap at the new finger point.
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			stopDrag();
			break;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the children, so the lifted image sits above every cell.
		super.dispatchDraw(canvas);
		if (dragBitmap != null)
			canvas.drawBitmap(dragBitmap, dragX - offsetX, dragY - offsetY, dragPaint);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes any pending long press and frees the bitmap when the view leaves its window.
		stopDrag();
		super.onDetachedFromWindow();
	}
}
