/*
 * Handles the response to a play control request for NewPlayControlFragment. isPageGone treats a
 * detached fragment, a missing activity or a finishing activity as gone, and shouldNotify accepts
 * only code 100. onResult first dismisses the progress dialog and hides the loading view. For any
 * code other than 100, it logs out on 108, 109 or 112, then shows the server message or the
 * service_exception text.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.fragment.NewPlayControlFragment;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class PlayControlResponseCallback implements ResultListener {
    private NewPlayControlFragment fragment;

    public PlayControlResponseCallback(NewPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isPageGone() {
        return this.fragment.isDetached() || this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing();
    }

    @Override
    public final boolean shouldNotify(BaseResultJson paramBaseResultJson, Object paramObject) {
        boolean bool = false;
        if (paramBaseResultJson.code == 100) {
            bool = true;
        }
        return bool;
    }

    @Override
    public final void onResult(BaseResultJson res, boolean paramBoolean, Object paramObject) {
        // The isPageGone checks are repeated here because the dialog, view and toast calls below
        // need a live activity. Any failed check ends the call before a view is touched.
        if (!this.fragment.isDetached()) {
            if (this.fragment.getActivity() == null) {
                return;
            } else if (!this.fragment.getActivity().isFinishing()) {
                NewPlayControlFragment.getProgressDialog(this.fragment).dismiss();
                NewPlayControlFragment.getLoadingView(this.fragment).setVisibility(View.INVISIBLE);
            } else {
                return;
            }
        } else {
            return;
        }

        if (res.code != 100) {
            if (res.code == 108 || res.code == 109 || res.code == 112) {
                KtvApplication.getInstance().logout();
            }

            if (!AppUtils2.isBlank(res.message)) {
                ToastUtil.show(res.message);
            } else {
                String sMsg = this.fragment.getString(R.string.service_exception);
                ToastUtil.show(sMsg);
            }
        }
    }
}
