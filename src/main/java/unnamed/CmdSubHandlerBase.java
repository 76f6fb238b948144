package unnamed;

/**
 * Base of the command sub-handlers; it holds no state.
 */
public class CmdSubHandlerBase {
}
