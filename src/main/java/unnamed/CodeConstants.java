/*
 * Holds two public static, non-final code strings shared by the program.
 */
package unnamed;

public final class CodeConstants {

	public static String firstCode = "000000";
	public static String secondCode = "000001";

}
