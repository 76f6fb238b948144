/*
 * Holds the listeners that EventHandler notifies, in list order.
 */
package unnamed;

import java.util.ArrayList;

public final class EventListenerRegistry
{
  public ArrayList<EntityEventListener> listeners = new ArrayList<EntityEventListener>();
}
