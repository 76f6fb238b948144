/*
 * Photo group loader driven by its caller, with results delivered to a PhotoListListener.
 */
package unnamed;

/**
 * 取照片分组：设好回调后开始，不要时停下。
 */
public interface PhotoPresenter {

	void setCallback(PhotoListListener callback);

	void start();

	void stop();
}
