package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The mobile data prompt's settings button: opens the network settings.
 */
final class NetworkSettingsClick implements ItemClickListener {
	private VideoPlayerView view;

	NetworkSettingsClick(VideoPlayerView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v, int which) {
		view.context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
