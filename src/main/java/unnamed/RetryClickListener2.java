/*
 * Click handler that starts playback through the owner's playWithNetworkCheck; VideoPlayerView
 * attaches it to the refresh icon.
 */
package unnamed;

import android.view.View;

final class RetryClickListener2 implements View.OnClickListener {
    private VideoPlayerView owner;

    RetryClickListener2(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.playWithNetworkCheck();
    }
}
