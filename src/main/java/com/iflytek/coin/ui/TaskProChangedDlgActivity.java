/*
 * Dialog-style activity that reports one task's progress. show copies the task's name, progress,
 * total and id into intent extras and launches this screen from the application context. onCreate
 * prints the name and progress and treats the task as done when progress reaches total. When it is
 * done, the button shows the reward label, and a click shows a loading dialog and sends a
 * completeTask reward request whose callback receives this activity. Otherwise a click just closes
 * the dialog.
 */
package com.iflytek.coin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.coin.entity.TaskchangeEntity;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.KtvApplication;

import unnamed.LoadingDialog2;
import unnamed.RewardRequest;
import unnamed.TaskChangedCallback;

/**
 * 任务进度变了的提示框：任务名和进度；任务做完了，点一下领奖励（completeTask），没做完点确定关掉
 */
public class TaskProChangedDlgActivity extends BaseFragmentActivity {

	private static final String NAME = "name";
	private static final String PROGRESS = "progress";
	private static final String TOTAL = "total";
	private static final String TASK_ID = "taskid";

	private LoadingDialog2 loadingDialog;

	public static void show(TaskchangeEntity task) {
		KtvApplication app = KtvApplication.getInstance();
		Intent intent = new Intent(app, TaskProChangedDlgActivity.class);
		// The application context cannot start an activity without FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(NAME, task.getName());
		intent.putExtra(PROGRESS, task.getProgress());
		intent.putExtra(TOTAL, task.getTotal());
		intent.putExtra(TASK_ID, task.getTaskid());
		app.startActivity(intent);
	}

	public static LoadingDialog2 getLoadingDialog(TaskProChangedDlgActivity activity) {
		return activity.loadingDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coin_changed_dlg_layout);
		// The loading dialog is created before any click, so the reward path can show it and
		// outside callbacks can reach it through getLoadingDialog.
		loadingDialog = new LoadingDialog2(this);
		((TextView) findViewById(R.id.coin_dlg_text)).setText(getString(R.string.task_changed_tip,
				getIntent().getStringExtra(NAME), getIntent().getIntExtra(PROGRESS, 0),
				getIntent().getIntExtra(TOTAL, 0)));
		// The task counts as done when progress is at least total: 5 of 5 and 6 of 5 are done, 4
		// of 5 is not, and with both extras missing 0 >= 0 is done. The variable is final so the
		// click listener can read it.
		final boolean done = getIntent().getIntExtra(PROGRESS, 0) >= getIntent().getIntExtra(TOTAL, 0);
		Button ok = (Button) findViewById(R.id.coin_dlg_ok);
		if (done) {
			ok.setText(R.string.task_get_reward);
		}
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!done) {
					finish();
					return;
				}
				loadingDialog.show();
				// The task id falls back to 0 when the extra is missing. The activity stays open
				// while the request runs, and TaskChangedCallback receives it to act on the
				// outcome.
				new RewardRequest("completeTask", getIntent().getIntExtra(TASK_ID, 0))
						.executeAsync(new TaskChangedCallback(TaskProChangedDlgActivity.this));
			}
		});
	}

	@Override
	protected String getPageName() {
		return "任务进度";
	}
}
