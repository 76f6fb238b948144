/*
 * Receives one parsed entity at a time, along with its event type.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.EntityBase;

public abstract interface EntityEventListener
{
  public abstract void onEntityEvent(JSONEventType paramJSONEventType, EntityBase paramEntityBase);
}
