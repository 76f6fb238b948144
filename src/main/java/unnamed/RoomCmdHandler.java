package unnamed;

/**
 * Room command handler object that the chain head creates; it holds no state.
 */
public final class RoomCmdHandler {
}
