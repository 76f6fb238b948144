/*
 * Resizes the play control logo after layout. It multiplies the logo's measured size by half the
 * fragment's scale factor, rounds up, writes the result into the LinearLayout params, and then
 * unregisters the layout listener that the fragment returns.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.iflytek.ui.fragment.NewPlayControlFragment;

public final class PlayControlLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private NewPlayControlFragment fragment;

    public PlayControlLayoutListener(NewPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onGlobalLayout() {
        int i = NewPlayControlFragment.getLogoView(this.fragment).getMeasuredWidth();
        int j = NewPlayControlFragment.getLogoView(this.fragment).getMeasuredHeight();
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) NewPlayControlFragment.getLogoView(this.fragment).getLayoutParams();
        // Example: a measured size of 101 by 40 with scale 3 gives a width of ceil(151.5)=152 and
        // a height of ceil(60)=60. The cast requires the logo's parent to be a LinearLayout.
        localLayoutParams.width = ((int) Math.ceil(i * (NewPlayControlFragment.getScale(this.fragment) / 2.0f)));
        localLayoutParams.height = ((int) Math.ceil(j * NewPlayControlFragment.getScale(this.fragment) / 2.0f));
        NewPlayControlFragment.getLogoView(this.fragment).setLayoutParams(localLayoutParams);
        NewPlayControlFragment.getLogoView(this.fragment).getViewTreeObserver().removeGlobalOnLayoutListener(NewPlayControlFragment.getLayoutListener(this.fragment));
    }
}
