/*
 * Concrete final subclass of CmdSubHandlerBase that adds no members.
 */
package unnamed;

public final class SubHandler extends CmdSubHandlerBase {
}
