/*
 * Flips the panel's clickLocked flag on each click, so successive taps alternate it between true
 * and false.
 */
package unnamed;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    private KtvSingPanel panel;

    ToggleClickListener(KtvSingPanel sing) {
        panel = sing;
    }

    @Override
    public void onClick(View view) {
        if (!panel.clickLocked) {
            panel.clickLocked = true;
        } else {
            panel.clickLocked = false;
        }
    }
}
