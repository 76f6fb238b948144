/*
 * On each touch-down, replaces the shared UserSession member list with the activity's selected
 * members and opens the search screen with 1 and the activity's search parameter.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.ui.AddGroupMemberFragmentActivity;
import com.torbevo.kalaok.activitys.BaseSearchActivity;

public final class AddGroupMemberTouchListener implements View.OnTouchListener {
    private AddGroupMemberFragmentActivity fragmentActivity;

    public AddGroupMemberTouchListener(AddGroupMemberFragmentActivity addGroupMemberFragmentActivity) {
        this.fragmentActivity = addGroupMemberFragmentActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is MotionEvent.ACTION_DOWN, so this runs once per gesture rather than on each
        // move.
        if (motionEvent.getAction() == 0) {
            UserSession.selectedMembers.clear();
            UserSession.selectedMembers.addAll(AddGroupMemberFragmentActivity.getSelectedMembers(this.fragmentActivity));
            BaseSearchActivity.start(this.fragmentActivity, 1, AddGroupMemberFragmentActivity.getSearchParam(this.fragmentActivity));
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
