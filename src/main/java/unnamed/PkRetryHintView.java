/*
 * Inflates the room-not-bound placeholder shown by PkRoomListFragment; its bind button opens the
 * sidebar menu, whose result is dropped through NoopResultCallback.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class PkRetryHintView extends BaseInflatedView
        implements View.OnClickListener
{
    public PkRetryHintView(Activity paramActivity)
    {
        super(paramActivity, R.layout.not_bind_ktv_common_layout);
    }

    @Override
    public final void bindViews(View paramView) {
        paramView.findViewById(R.id.pk_bind_room).setOnClickListener(this);
    }

    @Override
    public final void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.pk_bind_room:
                // A new menu is built on each click.
                new SidebarMenu(this.activity).show(new NoopResultCallback(this));
                break;
        }
    }
}
