/*
 * Binds one coin task to a list row and handles its action button. bindView fills the title, the
 * coin reward and, for multi-step tasks, the progress, then applyTaskState styles the row by task
 * state: 3 offers the reward, 4 is finished and disabled, and any other state is still open.
 * Tapping the button claims the reward in state 3 through a completeTask request; in open states
 * it dispatches on the task's action type to navigation, dialogs, the avatar picker or account
 * binding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.coin.entity.CoinTaskEntity;
import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.utils.EditUserPhotoUtils;
import com.iflytek.utils.EditUserPhotoUtils.PhotoUploadType;
import com.torbevo.kalaok.activitys.AccountBindActivity;
import com.torbevo.kalaok.activitys.KtvApplication;

public final class CoinTaskItemView extends BaseItemBinder implements View.OnClickListener
{
	CoinTaskEntity task;
	Activity activity;
	/**
	 * Created on the first reward claim and reused after that.
	 */
	LoadingDialog progressDialog;
	/**
	 * Set by bindView and read by applyTaskState, so styling cannot run before the first bind.
	 */
	private ItemViewHolder2 holder;

	@Override
	public final Object createHolder(View view)
	{
		ItemViewHolder2 holder = new ItemViewHolder2();
		holder.itemView = view.findViewById(R.id.task_item);
		holder.titleView = (TextView) view.findViewById(R.id.task_title);
		holder.subtitleView = (TextView) view.findViewById(R.id.task_subtitle);
		holder.priceView = (TextView) view.findViewById(R.id.task_price);
		holder.countView = (TextView) view.findViewById(R.id.task_count);
		holder.actionButton = (Button) view.findViewById(R.id.task_action);
		return holder;
	}
	
	

	@Override
	public final void bindView(View view, Object theHolder, int position, ViewGroup parent)
	{
		ItemViewHolder2 holder = (ItemViewHolder2) theHolder;
		this.holder = holder;
		holder.actionButton.setOnClickListener(this);
		holder.titleView.setText(task.getTaskName());
		// Progress shows only for tasks that need more than one completion, so 2 of 5 done reads
		// 2/5; the reward reads +N either way, such as +10.
		if (task.getTotal() > 1)
		{
			holder.countView.setText("+" + String.valueOf(task.getkCoin()));
			holder.subtitleView.setText(task.getComplete() + "/" + task.getTotal());
			holder.subtitleView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.countView.setText("+" + String.valueOf(task.getkCoin()));
			holder.subtitleView.setVisibility(View.GONE);
		}
		applyTaskState();
	}
	
	

	public CoinTaskItemView(CoinTaskEntity task2, Activity activity2)
	{
		task = task2;
		activity = activity2;
	}

	@Override
	public final View createView(Context context, ViewGroup parent)
	{
		View theView = LayoutInflater.from(context).inflate(R.layout.ns_coin_task_item, null);
		return theView;
	}
	
	

	/**
	 * Each branch sets the enabled state, the label, both backgrounds and all five text colours,
	 * so a recycled row keeps no styling from an earlier state.
	 */
	final void applyTaskState()
	{
		switch (task.getState())
		{
			case 3:
			{
				holder.actionButton.setEnabled(true);
				holder.actionButton.setText(activity.getString(R.string.task_get_reward));
				holder.actionButton.setBackgroundResource(R.drawable.x_p_y_h);
				holder.itemView.setBackgroundResource(R.drawable.x_p_y);
				holder.actionButton.setTextColor(activity.getResources().getColor(R.color.bright_blue));
				holder.titleView.setTextColor(activity.getResources().getColor(R.color.bright_blue));
				holder.subtitleView.setTextColor(activity.getResources().getColor(R.color.white));
				holder.countView.setTextColor(activity.getResources().getColor(R.color.white));
				holder.priceView.setTextColor(activity.getResources().getColor(R.color.white));
				break;
			}
			case 4:
			{
				// Finished tasks disable the button; onClick also ignores state 4.
				holder.actionButton.setEnabled(false);
				holder.actionButton.setText(activity.getString(R.string.task_finished));
				holder.actionButton.setBackgroundResource(R.drawable.x_pj_y_s);
				holder.itemView.setBackgroundResource(R.drawable.x_pj_y);
				holder.actionButton.setTextColor(activity.getResources().getColor(R.color.coin_input_r));
				holder.titleView.setTextColor(activity.getResources().getColor(R.color.x_t_hs_huis));
				holder.subtitleView.setTextColor(activity.getResources().getColor(R.color.grey_light));
				holder.countView.setTextColor(activity.getResources().getColor(R.color.grey_light));
				holder.priceView.setTextColor(activity.getResources().getColor(R.color.grey_light));
				break;
			}
			default:
			{
				holder.actionButton.setEnabled(true);
				holder.actionButton.setText(activity.getString(R.string.task_unfinished));
				holder.actionButton.setBackgroundResource(R.drawable.x_p_y_s);
				holder.itemView.setBackgroundResource(R.drawable.x_pj_y);
				holder.actionButton.setTextColor(activity.getResources().getColor(R.color.bright_blue));
				holder.titleView.setTextColor(activity.getResources().getColor(R.color.bright_blue));
				holder.subtitleView.setTextColor(activity.getResources().getColor(R.color.white));
				holder.countView.setTextColor(activity.getResources().getColor(R.color.white));
				holder.priceView.setTextColor(activity.getResources().getColor(R.color.white));
				break;
			}
		}
	}
	

	@Override
	public final void onClick(View theView)
	{
		switch (theView.getId())
		{
			case R.id.task_action:
			{
				switch (task.getState())
				{
					case 3:
					{
						// RewardResultCallback receives the completeTask result for this task id.
						if (progressDialog == null)
						{
							progressDialog = new LoadingDialog(activity);
							progressDialog.setMessage(activity.getString(R.string.loading_message));
						}
						progressDialog.show();
						new RewardRequest("completeTask", task.getTaskid()).executeAsync(new RewardResultCallback(this));
						break;
					}
					case 4:
						break;
					default:
					{
						switch (task.getActionType())
						{
							case 102:
							{
								// Action 102 returns to the home screen, posts a StatusEvent with
								// empty text and closes this activity.
								startHomeActivity();
								KtvApplication.getInstance().eventBus
										.post(new StatusEvent(""));
								activity.finish();
								break;
							}
							case 103:
							{
								// Actions 103 and 203 each show a dialog, with DismissFinishClickB
								// and DismissFinishClick as their click handlers.
								DialogUtil.showDialog(activity, new DismissFinishClickB(this));
								break;
							}
							case 201:
							{
								// Action 201 opens the photo picker for an avatar upload.
								EditUserPhotoUtils.getInstance().showPickerDialog(activity, PhotoUploadType.AVATAR);
								break;
							}
							case 202:
							{
								// Account binding opens only when ToastUtil.checkNetwork passes.
								if (ToastUtil.checkNetwork(activity))
								{
									AccountBindActivity.start(activity);
								}
								break;
							}
							case 203:
							{
								DialogUtil.showDialog(activity, new DismissFinishClick(this));
								break;
							}
							default:
							{
								// Any other action type returns home, posts a CloseEvent and
								// closes this activity.
								startHomeActivity();
								KtvApplication.getInstance().eventBus.post(new CloseEvent());
								activity.finish();
								break;
							}
						}
						break;
					}
				}
				break;
			}
			default:
				break;
		}
	}
	

	/**
	 * setFlags replaces any earlier flags with CLEAR_TOP, then REORDER_TO_FRONT is added; callers
	 * finish the current activity right after this call.
	 */
	final void startHomeActivity()
	{
		Intent toHome = new Intent(activity, HomeFragmentActivity.class);
		toHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		toHome.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(toHome);
	}

}
