/*
 * Builds one process-wide chain of command handlers when the class loads and exposes its head,
 * placeholderHandler, so callers can pass each incoming command through every handler in the order
 * set by the constructor.
 */
package unnamed;

public final class CmdHandlerRegistry {

	/**
	 * Links the handlers in a fixed order; because every type string in the chain is distinct, the
	 * order only changes how many nodes a command visits before it matches.
	 */
	private CmdHandlerRegistry() {
		placeholderHandler.setNext(kCoinHandler);
		kCoinHandler.setNext(themeChangeHandler);
		themeChangeHandler.setNext(subjectChangeHandler);
		subjectChangeHandler.setNext(userCountHandler);
		userCountHandler.setNext(cancelPkHandler);
		cancelPkHandler.setNext(pkStatusHandler);
		pkStatusHandler.setNext(asyncResultHandler);
		asyncResultHandler.setNext(liveRoomStatusHandler);
	}

	public static CmdHandlerRegistry getInstance() {
		return instance;
	}

	/**
	 * Head of the chain; its type is null, so it never handles a command itself and only passes it
	 * on.
	 */
	public NoopCmdHandler placeholderHandler = new NoopCmdHandler();
	private KCoinHandler kCoinHandler = new KCoinHandler();
	private RoomThemeChangeHandler themeChangeHandler = new RoomThemeChangeHandler();
	private RoomSubjectChangeHandler subjectChangeHandler = new RoomSubjectChangeHandler();
	private RoomUserCountChangeHandler userCountHandler = new RoomUserCountChangeHandler();
	private CancelPkSongHandler cancelPkHandler = new CancelPkSongHandler();
	private PkStatusChangeHandler pkStatusHandler = new PkStatusChangeHandler();
	private AsyncResultHandler asyncResultHandler = new AsyncResultHandler();
	private LiveRoomStatusHandler liveRoomStatusHandler = new LiveRoomStatusHandler();

	private static CmdHandlerRegistry instance = new CmdHandlerRegistry();
}
