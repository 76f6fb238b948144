/*
 * Click listener that ignores which button fired and always reloads the owner's stream.
 */
package unnamed;

import android.view.View;

final class RetryDismissClick implements ItemClickListener {
    private LiveVideoController owner;

    RetryDismissClick(LiveVideoController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view, int which) {
        this.owner.reloadStream();
    }
}
