/*
 * Chain link for the song-challenged event: a matching type posts the entity, cast to
 * SongChallengedMsg, on ChallengeService's event bus; other types move on to next.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.SongChallengedMsg;

public final class SongChallengedHandler extends JsonEventHandler {

    public SongChallengedHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            SongChallengedMsg thisEntity = (SongChallengedMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }
    }
}
