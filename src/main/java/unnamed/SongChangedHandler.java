/*
 * Chain link for the song-changed event: it keeps the last matching entity in the public
 * thisEntity as a SongChangedMsg, posts it on the event bus, otherwise forwards to next.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.SongChangedMsg;

public final class SongChangedHandler extends JsonEventHandler {

    public SongChangedMsg thisEntity;

    public SongChangedHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            thisEntity = (SongChangedMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }
    }

}
