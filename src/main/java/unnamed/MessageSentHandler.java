/*
 * Chain link for the message-sent event: a matching type posts the entity, cast to MessageSentMsg,
 * on ChallengeService's event bus; any other type goes to next.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.MessageSentMsg;

public final class MessageSentHandler extends JsonEventHandler {

    public MessageSentHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            MessageSentMsg thisEntity = (MessageSentMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }
    }

}
