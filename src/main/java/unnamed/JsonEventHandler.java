/*
 * Base link of the event chain: eventType is the type a subclass accepts, entity the payload it
 * posts, and next the link tried when the type differs; entity must already hold the matching
 * message class before handle runs.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.EntityBase;

/**
 * 事件处理链中的一环：处理自身类型的事件，否则交给下一环
 */
public abstract class JsonEventHandler {
	public JSONEventType eventType;
	public EntityBase   entity;
	JsonEventHandler next;
	public JsonEventHandler(JSONEventType type){
		eventType = type;
	}
	public abstract void handle(JSONEventType type);
}
