/*
 * Action that CompChatTouchListener passes to the alpha-touch helper. When it fires, the owner's
 * fragment starts CompUserActivity from its activity.
 */
package unnamed;

import android.content.Intent;

import com.torbevo.kalaok.activitys.CompUserActivity;

final class CompChatUserAction implements OutsideClickListener {
    private CompChatTouchListener owner;

    CompChatUserAction(CompChatTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onOutsideClick() {
        this.owner.fragment.startActivity(new Intent(this.owner.fragment.activity, CompUserActivity.class));
    }
}
