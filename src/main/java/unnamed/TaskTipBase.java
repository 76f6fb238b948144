package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.torbevo.kalaok.activitys.R;

/**
 * A one-time tip before the first paid use of something: the first time, a dialog tells the cost
 * (buildMessage) and the host goes on only when the user agrees, which marks the tip done; later
 * the host goes on at once.
 */
public abstract class TaskTipBase {
	protected Context context;
	/** The cost in K coins that the message tells */
	protected int taskId;
	private TaskTipHost host;

	public TaskTipBase(int amount, TaskTipHost host, Activity activity) {
		this.taskId = amount;
		this.host = host;
		this.context = activity;
	}

	protected abstract String buildMessage();

	protected abstract boolean isTipDone();

	protected abstract void markTipDone();

	public final void execute() {
		if (isTipDone()) {
			host.onTipConfirmed();
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setMessage(buildMessage());
		dialog.setPositiveButton(R.string.sure, new ItemClickListener() {
			@Override
			public void onClick(View view, int position) {
				markTipDone();
				host.onTipConfirmed();
			}
		});
		dialog.setNegativeButton(R.string.cancel, null);
		dialog.show();
	}
}
