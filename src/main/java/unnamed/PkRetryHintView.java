package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Overlay shown when no room is bound; its button opens the sidebar menu.
 */
public final class PkRetryHintView extends BaseInflatedView
        implements View.OnClickListener
{
    public PkRetryHintView(Activity paramActivity)
    {
        super(paramActivity, 2130903246);
    }

    @Override
    public final void bindViews(View paramView) {
        paramView.findViewById(2131230928).setOnClickListener(this);
    }

    @Override
    public final void onClick(View paramView) {
        switch (paramView.getId()) {
            case 2131230928:
                // The menu result is ignored; the list reloads only on the next onShown.
                new SidebarMenu(this.activity).show(new NoopResultCallback(this));
                break;
        }
    }
}
