/*
 * Handles two messages for a FragmentActivity: 1 completes a stop only if the activity is still
 * stopped, and 2 resumes its fragments before calling g on mFragments.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public final class FragmentActivityHandler extends Handler {
	private FragmentActivity activity;
	
	

	public FragmentActivityHandler(FragmentActivity activity)
	{
		this.activity = activity;
	}
	

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
				if (activity.mStopped)
				{
					activity.doReallyStop(false);
				}
				break;
			case 2:
				activity.onResumeFragments();
				activity.mFragments.g();
				break;
			default:
				super.handleMessage(msg);
				break;
		}
	}
}
