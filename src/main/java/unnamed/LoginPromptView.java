/*
 * Inflates the not-logged-in placeholder that PkRoomListFragment uses; its refresh button opens
 * the login screen instead of reloading anything.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.torbevo.kalaok.activitys.LoginActivity;

public final class LoginPromptView extends BaseInflatedView
        implements View.OnClickListener
{
    public LoginPromptView(Activity paramActivity)
    {
        super(paramActivity, R.layout.not_login_common_layout);
    }

    @Override
    public final void bindViews(View paramView) {
        paramView.findViewById(R.id.refreshButton).setOnClickListener(this);
    }

    @Override
    public final void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.refreshButton:
                // Opens login from the activity the view was built with.
                LoginActivity.start(this.activity);
                break;
        }
    }
}
