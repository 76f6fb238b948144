/*
 * Single method that returns a video address on demand.
 */
package unnamed;

/**
 * 视频地址的来源：点击开始画面时向它要地址。
 */
public interface UrlProvider {

	String getUrl();
}
