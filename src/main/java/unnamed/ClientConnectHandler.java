/*
 * Chain link for the client-connected event: it stores the matching entity in the public
 * thisEntity as a ClientConnectMsg and posts it on the event bus, else forwards to next.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.ClientConnectMsg;

public final class ClientConnectHandler extends JsonEventHandler {
	
	public ClientConnectMsg thisEntity;

	public ClientConnectHandler(JSONEventType type) {
		super(type);
	}

	@Override
	public void handle(JSONEventType type) {
		if(eventType == type){
			thisEntity = (ClientConnectMsg)entity;
			ChallengeService.getInstance().eventBus.post(thisEntity);
		}else if(next != null){
			next.handle(type);
		}
	}
}
