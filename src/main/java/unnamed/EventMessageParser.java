/*
 * Maps the event names in incoming server JSON messages to JSONEventType values and turns each
 * message into a typed EntityBase entity. initEventTypes fills the shared static name table once,
 * and it has to run before parseMessages, because createMessage looks every name up in that table.
 * parseMessages reads the envelope's "name" and "args" and handles either a "batch" of several
 * events or a single event. It hands each event name and its JSON object to createMessage, which
 * picks the entity class, stamps the event type and attaches the raw JSON. Sequence numbers, and
 * for single events the return code, are copied onto the entities afterwards.
 */
package unnamed;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.ChallengeCanceledMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.ChallengeTurnedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.ClientConnectMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.ConcertOperatedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.DancingUsedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.EntityBase;
import com.iflytek.ihoupopstarclient.nodejs.response.ExceptionCaughtMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.MessageGotMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.MessageSentMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.MoodPlayedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.PropBenefitedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.PropUsedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.RepeatConnectedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.RoomEnterMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.RoomIncomeMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.RoomLeftMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.RoomsGotMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SingEndedEntityMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SingIncomeMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SingStartedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SmpRouterRefreshedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongAddedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongAskCanceledMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongAskedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongChallengedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongChangedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongCheckedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongDeletedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongSyncedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongUpdatedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.UserJoinedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.UserKickedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.UserLeftMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.UsersSyncedMsg;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class EventMessageParser
{
    /**
     * Static name-to-type table shared by all callers. It stays null until initEventTypes runs,
     * and while it is null any createMessage call throws a NullPointerException, which
     * parseMessages catches.
     */
    private static Hashtable<String, JSONEventType> eventTypeMap = null;

    public static void initEventTypes()
    {

        // The null check builds the table on the first call only, so later calls leave it as it
        // is.
        if (eventTypeMap == null)
        {
            eventTypeMap = new Hashtable<String, JSONEventType>();

            eventTypeMap.put("clientConnected", JSONEventType.EVENT_CLIENT_CONNECTED);
            eventTypeMap.put("roomEntered", JSONEventType.EVENT_ROOM_ENTER);
            eventTypeMap.put("concertOperated", JSONEventType.EVENT_CONCERT_OPEARTED);
            eventTypeMap.put("usersSynced", JSONEventType.EVENT_USERS_SYNCED);
            eventTypeMap.put("songsSynced", JSONEventType.EVENT_SONGS_SYNCED);
            eventTypeMap.put("songChanged", JSONEventType.EVENT_SONG_CHANGED);
            eventTypeMap.put("userJoined", JSONEventType.EVENT_USER_JOINED);
            eventTypeMap.put("songAdded", JSONEventType.EVENT_SONG_ADD);
            eventTypeMap.put("songDeleted", JSONEventType.EVENT_SONG_DELETE);
            eventTypeMap.put("songUpdated", JSONEventType.EVENT_SONG_UPDATE);
            eventTypeMap.put("songAsked", JSONEventType.EVENT_SONG_ASK);
            eventTypeMap.put("songChecked", JSONEventType.EVENT_SONG_CHECK);
            eventTypeMap.put("songAskCanceled", JSONEventType.EVENT_SONG_ASK_CANCELED);
            eventTypeMap.put("singStarted", JSONEventType.EVENT_SING_STARTED);
            eventTypeMap.put("singEnded", JSONEventType.EVENT_SING_ENGED);
            // The plain event name "singIncome" maps to EVENT_SING_INCOME and yields a
            // SingIncomeMsg.
            eventTypeMap.put("singIncome", JSONEventType.EVENT_SING_INCOME);
            // The wire name "giftSent" maps to EVENT_PROP_USED, so it yields a PropUsedMsg.
            eventTypeMap.put("giftSent", JSONEventType.EVENT_PROP_USED);
            eventTypeMap.put("dancingUsed", JSONEventType.EVENT_DANCING_USED);
            eventTypeMap.put("moodPlayed", JSONEventType.EVENT_MOOD_PLAYED);
            eventTypeMap.put("messageSent", JSONEventType.EVENT_MESSAGE_SENT);
            eventTypeMap.put("messageGot", JSONEventType.EVENT_MESSAGE_GOT);
            eventTypeMap.put("userKicked", JSONEventType.EVENT_USER_KICKED);
            eventTypeMap.put("roomLeft", JSONEventType.EVENT_ROOM_LEFT);
            eventTypeMap.put("roomsGot", JSONEventType.EVENT_ROOMS_GOT);
            eventTypeMap.put("roomIncome", JSONEventType.EVENT_ROOM_INCOME);
            eventTypeMap.put("userLeft", JSONEventType.EVENT_USER_LEFT);
            eventTypeMap.put("propBenefited", JSONEventType.EVENT_PROP_BENEFITED);
            // "complaint" maps to EVENT_COMPLAINT, which createMessage's switch has no case for,
            // so it reaches the default branch, is logged and produces no entity.
            eventTypeMap.put("complaint", JSONEventType.EVENT_COMPLAINT);
            eventTypeMap.put("songChallenged", JSONEventType.EVENT_CHALLENGESONG);
            eventTypeMap.put("challengeCanceled", JSONEventType.EVENT_CANCELCHALLENGE);
            eventTypeMap.put("exceptionCaught", JSONEventType.EVENT_EXCEPTIONCAUGHT);
            eventTypeMap.put("challengeTurned", JSONEventType.EVENT_CHALLENGETURNED);
            eventTypeMap.put("repeatConnected", JSONEventType.EVENT_REPEATCONNECTED);
            eventTypeMap.put("smpRouterRefreshed", JSONEventType.EVENT_SMPROUTERREFRESHED);
        }
    }

    /**
     * Returns null for null input, for a batch with empty "args" or empty "d", or when anything
     * outside the single-event inner try throws, such as a missing "name". Returns an empty list
     * when a single event fails to build, and otherwise one entity per recognised event.
     */
    public static List<EntityBase> parseMessages(JSONObject jsonObject)
    {
        if (jsonObject == null)
            return null;

        List<EntityBase> entities = null;

        try
        {
            entities = new ArrayList<EntityBase>();

            String eventName;
            EntityBase message = null;
            JSONObject messageJsonObject = null;

            JSONArray args = jsonObject.getJSONArray("args");
            eventName = jsonObject.getString("name");

            // a "batch" message carries several events in args[0].d, all sharing one seq
            if (eventName.equals("batch"))
            {
                // The batch branch guards against null or empty args; in the single-event branch a
                // failure reading args[0] falls into the inner catch instead.
                if (args == null || args.size() <= 0)
                    return null;

                JSONArray eventMessageJsonArray = args.getJSONObject(0).getJSONArray("d");

                // getInteger's result is unboxed to int here, so a batch whose args[0] has no
                // "seq" throws, and the outer catch makes the whole call return null.
                int seqIndex = args.getJSONObject(0).getInteger("seq");

                if (eventMessageJsonArray == null || eventMessageJsonArray.size() <= 0)
                    return null;

                // Example: d = [{"nm":"songAdded"},{"nm":"unknownX"},{"nm":"userLeft"}] with seq 7
                // gives two entities, a SongAddedMsg and a UserLeftMsg, both with seq index 7; the
                // unknown entry gets null from createMessage and is skipped.
                for (int i = 0; i < eventMessageJsonArray.size(); i++)
                {
                    messageJsonObject = eventMessageJsonArray.getJSONObject(i);

                    // In a batch the event name comes from each entry's "nm" field, and the whole
                    // entry object, not a nested "d", becomes the entity's JSON; batch entities
                    // get no return code.
                    message = createMessage(messageJsonObject.getString("nm"), messageJsonObject);

                    if (message != null)
                    {
                        message.setSeqIndex(seqIndex);
                        entities.add(message);
                    }
                }

            }
            else
            {
                // The inner try keeps one bad single event from nulling the result. Any failure
                // here leaves the list empty but non-null. That includes an unknown name, whose
                // null message throws at setReturnCode.
                try
                {
                    messageJsonObject = args.getJSONObject(0).getJSONObject("d");

                    message = createMessage(jsonObject.getString("name"), messageJsonObject);

                    // The return code is read from args[0].rt.cd. Example:
                    // {"name":"userLeft","args":[{"d":{…},"rt":{"cd":"0"},"seq":5}]} yields one
                    // UserLeftMsg holding d, with return code "0" and seq index 5.
                    message.setReturnCode(args.getJSONObject(0).getJSONObject("rt").getString("cd"));
                    message.setSeqIndex(jsonObject.getJSONArray("args").getJSONObject(0).getInteger("seq"));
                    entities.add(message);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

        }
        catch (Exception e)
        {
            // Reached for a null "name", a bad batch layout or a missing batch seq. Entities
            // already added to the list are discarded and null is returned.
            e.printStackTrace();
            entities = null;
        }

        return entities;
    }

    /**
     * Looks the name up in eventTypeMap and creates an entity of the matching class. Returns null
     * for names not in the table and for mapped types without a case, such as EVENT_COMPLAINT.
     */
    private static EntityBase createMessage(String eventName, JSONObject jsonObject)
    {
        EntityBase ret = null;
        JSONEventType eventType = eventTypeMap.get(eventName);

        if (eventType == null)
            ret = null;
        else
        {
            switch (eventType)
            {
                case EVENT_CLIENT_CONNECTED:
                    ret = new ClientConnectMsg();
                    break;
                case EVENT_ROOM_ENTER:
                    ret = new RoomEnterMsg();
                    break;
                case EVENT_CONCERT_OPEARTED:
                    ret = new ConcertOperatedMsg();
                    break;
                case EVENT_USERS_SYNCED:
                    ret = new UsersSyncedMsg();
                    break;
                case EVENT_SONGS_SYNCED:
                    ret = new SongSyncedMsg();
                    break;
                case EVENT_SONG_CHANGED:
                    ret = new SongChangedMsg();
                    break;
                case EVENT_USER_JOINED:
                    ret = new UserJoinedMsg();
                    break;
                case EVENT_SONG_ADD:
                    ret = new SongAddedMsg();
                    break;
                case EVENT_SONG_DELETE:
                    ret = new SongDeletedMsg();
                    break;
                case EVENT_SONG_UPDATE:
                    ret = new SongUpdatedMsg();
                    break;
                case EVENT_SONG_ASK:
                    ret = new SongAskedMsg();
                    break;
                case EVENT_SONG_CHECK:
                    ret = new SongCheckedMsg();
                    break;

                case EVENT_SING_STARTED:
                    ret = new SingStartedMsg();
                    break;
                case EVENT_SING_ENGED:
                    ret = new SingEndedEntityMsg();
                    break;
                case EVENT_SING_INCOME:
                    ret = new SingIncomeMsg();
                    break;
                case EVENT_PROP_USED:
                    ret = new PropUsedMsg();
                    break;
                case EVENT_DANCING_USED:
                    ret = new DancingUsedMsg();
                    break;
                case EVENT_MOOD_PLAYED:
                    ret = new MoodPlayedMsg();
                    break;
                case EVENT_MESSAGE_SENT:
                    ret = new MessageSentMsg();
                    break;
                case EVENT_MESSAGE_GOT:
                    ret = new MessageGotMsg();
                    break;
                case EVENT_USER_KICKED:
                    ret = new UserKickedMsg();
                    break;
                case EVENT_ROOM_LEFT:
                    ret = new RoomLeftMsg();
                    break;
                case EVENT_ROOMS_GOT:
                    ret = new RoomsGotMsg();
                    break;
                case EVENT_ROOM_INCOME:
                    ret = new RoomIncomeMsg();
                    break;
                case EVENT_USER_LEFT:
                    ret = new UserLeftMsg();
                    break;
                case EVENT_PROP_BENEFITED:
                    ret = new PropBenefitedMsg();
                    break;
                case EVENT_SONG_ASK_CANCELED:
                    ret = new SongAskCanceledMsg();
                    break;
                case EVENT_EXCEPTIONCAUGHT:
                    ret = new ExceptionCaughtMsg();
                    break;
                case EVENT_CANCELCHALLENGE:
                    ret = new ChallengeCanceledMsg();
                    break;
                case EVENT_CHALLENGESONG:
                    ret = new SongChallengedMsg();
                    break;
                case EVENT_CHALLENGETURNED:
                    ret = new ChallengeTurnedMsg();
                    break;
                case EVENT_REPEATCONNECTED:
                    ret = new RepeatConnectedMsg();
                    break;

                case EVENT_SMPROUTERREFRESHED:
                    ret = new SmpRouterRefreshedMsg();
                    break;

                // Reached only by mapped types with no case above; it logs the type under tag
                // "devuser" and leaves ret null.
                default:
                    Log.d("devuser", "eventType:" + eventType);
                    break;
            }

            // The event type and JSON are set only on a created entity, so an unmatched type gives
            // the caller a plain null.
            if (ret != null)
            {
                ret.setEventType(eventType);
                ret.setJsonObj(jsonObject);
            }
        }

        return ret;
    }
}
