/*
 * Supplies one fixed sample video URL; the activity passed in is ignored.
 */
package unnamed;

import com.iflytek.custommv.videoplay.VideoPlayActivity;

/**
 * 示例视频的地址提供者。
 */
public final class SampleVideoUrlProvider implements UrlProvider {
	public SampleVideoUrlProvider(VideoPlayActivity activity) {
	}

	@Override
	public String getUrl() {
		return "http://media.example/images/1.3gp";
	}
}
