/*
 * Click handler that runs VideoPlayerView.reconnect on its owner; VideoPlayerView attaches it to
 * the retry text.
 */
package unnamed;

import android.view.View;

final class ReconnectClickListener implements View.OnClickListener {
    private VideoPlayerView owner;

    ReconnectClickListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerView.reconnect(this.owner);
    }
}
