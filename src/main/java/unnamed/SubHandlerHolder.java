/*
 * Holds one SubHandler, created when the holder is constructed.
 */
package unnamed;

public final class SubHandlerHolder {

	private SubHandler subHandler = new SubHandler();
}
