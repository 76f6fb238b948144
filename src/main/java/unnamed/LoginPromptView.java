package unnamed;

import android.app.Activity;
import android.view.View;

import com.torbevo.kalaok.activitys.LoginActivity;

/**
 * Overlay shown when the user is logged out; its button opens the login screen.
 */
public final class LoginPromptView extends BaseInflatedView
        implements View.OnClickListener
{
    public LoginPromptView(Activity paramActivity)
    {
        super(paramActivity, 2130903247);
    }

    @Override
    public final void bindViews(View paramView) {
        paramView.findViewById(2131231294).setOnClickListener(this);
    }

    @Override
    public final void onClick(View paramView) {
        switch (paramView.getId()) {
            case 2131231294:
                // Login happens in another activity; the list is updated when onShown runs again.
                LoginActivity.start(this.activity);
                break;
        }
    }
}
