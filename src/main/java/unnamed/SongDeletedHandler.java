/*
 * Chain link for the song-deleted event: on a match it casts the entity to SongDeletedMsg and
 * posts it on ChallengeService's event bus; other types go to next.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.SongDeletedMsg;

public final class SongDeletedHandler extends JsonEventHandler {

    public SongDeletedHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            SongDeletedMsg thisEntity = (SongDeletedMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }
    }

}
