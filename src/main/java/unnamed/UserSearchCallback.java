/*
 * Applies a user-search response to its task. The first page replaces the adapter's items and
 * attaches the adapter again, and later pages are appended. The page counter advances only on
 * success, and either outcome hides the loading footer.
 */
package unnamed;

import android.view.View;

import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.List;

final class UserSearchCallback implements RequestCallback2 {
    private UserSearchTask task;
    private boolean append;

    UserSearchCallback(UserSearchTask parent, boolean appendMode) {
        task = parent;
        append = appendMode;
    }

    @Override
    public final void onSuccess(Object data, BaseResultJson json) {
        List<FriendItem2> items = (List<FriendItem2>) data;
        
        if (!append) {
            task.adapter.setItems(items);
            task.activity.friendList.setAdapter(task.adapter);
        } else {
            task.adapter.appendItems(items);
        }

        if (UserSearchTask.footerView != null) {
            UserSearchTask.footerView.setVisibility(View.GONE);
        }

        ++task.page;
    }

    @Override
    public final void onFailure(BaseResultJson json) {
        // The network toast shows when the device is offline or the response body fails the
        // validity check; other failures stay silent.
        if (!ConnectionManager.getInstance().isConnected() || !StrUtils.isValidBody(json.body)) {
            ToastUtil.showToast(R.string.common_network_error);
        }

        if (UserSearchTask.footerView != null) {
            UserSearchTask.footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isActivityGone() {
        return task.activity.isFinishing();
    }
}
