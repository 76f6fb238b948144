/*
 * Detects a swipe back gesture: onTouch records the down point, and on up it runs perform when the
 * tests below pass, with prepare getting first refusal once a swipe is long enough. Every other
 * event, and an up that fails the tests, returns true.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * 滑动手势：一次滑过 MIN_DISTANCE 的滑动先交给 prepare；它不处理、滑动是从左往右的横向滑动且 guard 允许时执行 perform（返回）
 */
public abstract class BackPressAction
{
  /** 滑过这么多像素才算返回手势 */
  private static final float MIN_DISTANCE = 120f;

  public ActionGuard guard;
  private float downX;
  private float downY;

  public boolean onTouch(MotionEvent ev)
  {
    switch (ev.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      downX = ev.getX();
      downY = ev.getY();
      return true;
    case MotionEvent.ACTION_UP:
      float dx = ev.getX() - downX;
      float dy = ev.getY() - downY;
      // Tests run in order: distance, then prepare (so it is called only for swipes over 120 px),
      // then a rightward, mostly horizontal swipe, then the guard. Example: dx 200 with dy 50
      // passes, since 50 < 100; dx 200 with dy 120 fails the slope test.
      if (Math.hypot(dx, dy) > MIN_DISTANCE && !prepare() && dx > MIN_DISTANCE && Math.abs(dy) < dx / 2
          && (guard == null || guard.isEnabled()))
      {
        return perform();
      }
      return true;
    default:
      return true;
    }
  }

  /** 返回 true 表示自己已经处理，不再执行 perform */
  protected abstract boolean prepare();

  protected abstract boolean perform();
}
