/*
 * Chain link for the song-added event: on a matching type it casts the entity to SongAddedMsg and
 * posts it on ChallengeService's event bus, else forwards to next.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.SongAddedMsg;

public final class SongAddedHandler extends JsonEventHandler {

    public SongAddedHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            SongAddedMsg thisEntity = (SongAddedMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }
    }

}
