/*
 * Chain link for the songs-synced event: a matching type casts the entity to SongSyncedMsg and
 * posts it on ChallengeService's event bus, else passes to next.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.SongSyncedMsg;

public final class SongSyncedHandler extends JsonEventHandler {

    public SongSyncedHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            SongSyncedMsg thisEntity = (SongSyncedMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }
    }

}
