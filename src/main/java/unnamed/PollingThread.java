/*
 * Calling interrupt stops the thread: during sleep through the exception, or otherwise at the next
 * loop check. The first message goes out immediately.
 */
package unnamed;

import android.os.Handler;

/**
 * 轮询线程：每秒给 handler 发一次消息 0，线程被中断就停
 */
public class PollingThread extends Thread {

	private Handler handler;

	public PollingThread(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		while (!isInterrupted()) {
			handler.sendEmptyMessage(0);
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
