/*
 * Reports an operation's outcome as a message plus a success flag.
 */
package unnamed;

/**
 * 一次操作的结果：提示文字和是否成功
 */
public interface ResultCallback {

	void onResult(String message, boolean success);
}
