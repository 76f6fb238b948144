/*
 * Lazily built single dispatcher that owns the listener registry, the queue of pending JSON events
 * and the handler that drains that queue. Event types are set up once, on first creation only.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public final class EventDispatcher
{
  private static EventDispatcher instance = null;
  public EventListenerRegistry listeners;
  /**
   * EventHandler reads this queue oldest first and locks on it while doing so.
   */
  ArrayList<JSONObject> pendingEvents = new ArrayList<JSONObject>();
  public int state = 1;
  public EventHandler handler;

  private EventDispatcher()
  {
    this.handler = new EventHandler(this);
    this.listeners = new EventListenerRegistry();
  }

  public static EventDispatcher getInstance()
  {
    if (instance == null)
    {
      instance = new EventDispatcher();
      EventMessageParser.initEventTypes();
    }
    return instance;
  }
}
