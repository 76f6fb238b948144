/*
 * Redraws the view about every 20 milliseconds, roughly 50 frames a second, while it reports
 * running. An interrupt ends the loop.
 */
package unnamed;

import com.iflytek.ui.control.AutoScrollView;

/**
 * 滚动文字的绘制线程：滚动期间每一帧让视图在它的 surface 上画一次
 */
public final class ScrollTask implements Runnable {
	private AutoScrollView view;

	public ScrollTask(AutoScrollView view) {
		this.view = view;
	}

	@Override
	public void run() {
		while (AutoScrollView.isRunning(view)) {
			view.onDraw(null);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
