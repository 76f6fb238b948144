/*
 * Final chain link, for the SMP router refresh event: a match posts the entity as
 * SmpRouterRefreshedMsg on ChallengeService's event bus; it forwards other types only if next is
 * set.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.SmpRouterRefreshedMsg;

public final class SmpRouterRefreshedHandler extends JsonEventHandler {

    public SmpRouterRefreshedHandler(JSONEventType type) {
        super(type);
    }

    @Override
    public void handle(JSONEventType type) {
        if (eventType == type) {
            SmpRouterRefreshedMsg thisEntity = (SmpRouterRefreshedMsg) entity;
            ChallengeService.getInstance().eventBus.post(thisEntity);
        } else if (next != null) {
            next.handle(type);
        }
    }

}
