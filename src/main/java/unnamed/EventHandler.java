/*
 * Drains the dispatcher's queue on the handler's thread: each message with what 257 removes one
 * queued JSON event, parses it into entities and delivers every entity to every registered
 * listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.ihoupopstarclient.nodejs.response.EntityBase;

import java.util.List;

final class EventHandler extends Handler
{
  private EventDispatcher dispatcher;

  EventHandler(EventDispatcher paramEventDispatcher)
  {
    this.dispatcher = paramEventDispatcher;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 257:
      // Takes the oldest pending event and hands its parsed entities to every listener
      synchronized (this.dispatcher.pendingEvents)
      {
        // An empty queue makes the message do nothing, and one message consumes at most one event,
        // so N queued events need N messages.
        if (this.dispatcher.pendingEvents.size() > 0)
        {
          JSONObject localObject = this.dispatcher.pendingEvents.get(0);
          // The event is removed before parsing, so one that parses to null or an empty list is
          // simply dropped.
          this.dispatcher.pendingEvents.remove(0);
          EventListenerRegistry localEventListenerRegistry = this.dispatcher.listeners;
          List localList = EventMessageParser.parseMessages(localObject);
          Log.d("eventlog", "mEntityBases:" + localList);
          if ((localList != null) && (!localList.isEmpty()))
          {
            // Listeners form the outer loop: with listeners A and B and entities e1 and e2, the
            // calls run A(e1), A(e2), B(e1), B(e2), all while the queue lock is held.
            for (int i = 0; i < localEventListenerRegistry.listeners.size(); i++)
            {
              EntityEventListener localEntityEventListener = localEventListenerRegistry.listeners.get(i);
              for (EntityBase localEntityBase : (List<EntityBase>) localList)
              {
                localEntityEventListener.onEntityEvent(localEntityBase.getEventType(), localEntityBase);
              }
            }
          }
        }
      }
      break;
    default:
      // Any other message code goes to the base Handler.
      super.handleMessage(paramMessage);
      break;
    }
  }
}
