/*
 * Builds and owns the chain of JSON event handlers, one per event type, each constructed with the
 * type it accepts. Every handler is added to handlers and linked to the following one through
 * next. Calling handle on the head, clientConnectHandler, walks the links in list order until
 * one's eventType equals the argument. That link posts its entity on ChallengeService's event bus.
 * A type that no link matches reaches the end of the chain and is dropped silently. getInstance
 * hands out the one shared dispatcher.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有所有事件处理器并把它们串成处理链
 */
public final class EventDispatcher2 {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static EventDispatcher2 instance;

    /**
     * Holds the 21 handlers in chain order; dispatch itself runs through next, not through this
     * list.
     */
    public List<JsonEventHandler> handlers = new ArrayList<JsonEventHandler>();

    /**
     * Head of the chain: handle called here can reach every other link.
     */
    public ClientConnectHandler clientConnectHandler = new ClientConnectHandler(
            JSONEventType.EVENT_CLIENT_CONNECTED);
    private SongAddedHandler songAddedHandler = new SongAddedHandler(
            JSONEventType.EVENT_SONG_ADD);
    private UserJoinedHandler userJoinedHandler = new UserJoinedHandler(
            JSONEventType.EVENT_USER_JOINED);
    private MessageSentHandler messageSentHandler = new MessageSentHandler(
            JSONEventType.EVENT_MESSAGE_SENT);
    public RoomEnterHandler roomEnterHandler = new RoomEnterHandler(
            JSONEventType.EVENT_ROOM_ENTER);
    private SongDeletedHandler songDeletedHandler = new SongDeletedHandler(
            JSONEventType.EVENT_SONG_DELETE);
    private PropUsedHandler propUsedHandler = new PropUsedHandler(
            JSONEventType.EVENT_PROP_USED);
    private ComplaintHandler complaintHandler = new ComplaintHandler(
            JSONEventType.EVENT_COMPLAINT);
    private SongSyncedHandler songSyncedHandler = new SongSyncedHandler(
            JSONEventType.EVENT_SONGS_SYNCED);
    private UsersSyncedHandler usersSyncedHandler = new UsersSyncedHandler(
            JSONEventType.EVENT_USERS_SYNCED);
    private SingStartedHandler singStartedHandler = new SingStartedHandler(
            JSONEventType.EVENT_SING_STARTED);
    private SingEndedHandler singEndedHandler = new SingEndedHandler(
            JSONEventType.EVENT_SING_ENGED);
    private SongChallengedHandler challengeSongHandler = new SongChallengedHandler(
            JSONEventType.EVENT_CHALLENGESONG);
    private CancelChallengeHandler cancelChallengeHandler = new CancelChallengeHandler(
            JSONEventType.EVENT_CANCELCHALLENGE);
    public SongChangedHandler songChangedHandler = new SongChangedHandler(
            JSONEventType.EVENT_SONG_CHANGED);

    private RoomLeftHandler roomLeftHandler = new RoomLeftHandler(
            JSONEventType.EVENT_ROOM_LEFT);
    private ExceptionCaughtHandler exceptionCaughtHandler = new ExceptionCaughtHandler(
            JSONEventType.EVENT_EXCEPTIONCAUGHT);
    private ChallengeTurnedHandler challengeTurnedHandler = new ChallengeTurnedHandler(
            JSONEventType.EVENT_CHALLENGETURNED);
    private UserLeftHandler userLeftHandler = new UserLeftHandler(
            JSONEventType.EVENT_USER_LEFT);
    private RepeatConnectedHandler repeatConnectedHandler = new RepeatConnectedHandler(
            JSONEventType.EVENT_REPEATCONNECTED);
    private SmpRouterRefreshedHandler smpRouterRefreshedHandler = new SmpRouterRefreshedHandler(
            JSONEventType.EVENT_SMPROUTERREFRESHED);

    /**
     * Both steps are needed for a new handler: an add keeps the list complete, and a next link
     * makes it reachable by dispatch.
     */
    private EventDispatcher2() {
        handlers.add(clientConnectHandler);
        handlers.add(songAddedHandler);
        handlers.add(userJoinedHandler);
        handlers.add(messageSentHandler);
        handlers.add(roomEnterHandler);
        handlers.add(songDeletedHandler);
        handlers.add(propUsedHandler);
        handlers.add(complaintHandler);
        handlers.add(songSyncedHandler);
        handlers.add(usersSyncedHandler);
        handlers.add(singStartedHandler);
        handlers.add(singEndedHandler);
        handlers.add(challengeSongHandler);
        handlers.add(cancelChallengeHandler);
        handlers.add(songChangedHandler);
        handlers.add(roomLeftHandler);
        handlers.add(exceptionCaughtHandler);
        handlers.add(challengeTurnedHandler);
        handlers.add(userLeftHandler);
        handlers.add(repeatConnectedHandler);
        handlers.add(smpRouterRefreshedHandler);
        // Links follow the list order exactly; because each type appears in only one link, order
        // changes only how many links a type passes before it matches.
        clientConnectHandler.next = songAddedHandler;
        songAddedHandler.next = userJoinedHandler;
        userJoinedHandler.next = messageSentHandler;
        messageSentHandler.next = roomEnterHandler;
        roomEnterHandler.next = songDeletedHandler;
        songDeletedHandler.next = propUsedHandler;
        propUsedHandler.next = complaintHandler;
        complaintHandler.next = songSyncedHandler;
        songSyncedHandler.next = usersSyncedHandler;
        usersSyncedHandler.next = singStartedHandler;
        singStartedHandler.next = singEndedHandler;
        singEndedHandler.next = challengeSongHandler;
        challengeSongHandler.next = cancelChallengeHandler;
        cancelChallengeHandler.next = songChangedHandler;
        songChangedHandler.next = roomLeftHandler;
        roomLeftHandler.next = exceptionCaughtHandler;
        exceptionCaughtHandler.next = challengeTurnedHandler;
        challengeTurnedHandler.next = userLeftHandler;
        userLeftHandler.next = repeatConnectedHandler;
        // smpRouterRefreshedHandler keeps next null, so it ends the chain.
        repeatConnectedHandler.next = smpRouterRefreshedHandler;
    }

    /**
     * Builds the dispatcher and its chain on the first call and returns that same instance
     * afterwards.
     */
    public static EventDispatcher2 getInstance() {
        if (instance == null) {
            instance = new EventDispatcher2();
        }
        return instance;
    }
}
