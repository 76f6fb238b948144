/*
 * Chain link for the exception-caught event: on a matching type it casts the stored entity to
 * ExceptionCaughtMsg and posts it on ChallengeService's event bus, else forwards to next.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.ExceptionCaughtMsg;

public final class ExceptionCaughtHandler extends JsonEventHandler {

    public ExceptionCaughtHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            ExceptionCaughtMsg thisEntity = (ExceptionCaughtMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }
    }

}
