package unnamed;

import android.util.Log;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.json.NodeDataBase;
import com.iflytek.ihoupopstarclient.nodejs.response.EntityBase;
import com.iflytek.onlinektv.entity.EChallgeAllow;
import com.iflytek.onlinektv.exception.ENodeErrorCode;

import de.greenrobot.event.EventBus;

/**
 * The online room's business layer over the node connection: requests go out through
 * NodeRequestManager, and every parsed event runs through the EventDispatcher2 handler chain,
 * which posts it on eventBus for the room's views.
 */
public final class ChallengeService implements EntityEventListener
{
	private static ChallengeService instance;
	public EventBus eventBus = new EventBus();

	private ChallengeService()
	{
		EventDispatcher.getInstance().listeners.listeners.add(this);
	}

	public static ChallengeService getInstance()
	{
		if (instance == null)
		{
			instance = new ChallengeService();
		}
		return instance;
	}

	@Override
	public void onEntityEvent(JSONEventType type, EntityBase entity)
	{
		EventDispatcher2 chain = EventDispatcher2.getInstance();
		for (JsonEventHandler handler : chain.handlers)
		{
			handler.entity = entity;
		}
		new NodeResponseHandler(entity).dispatchErrorCode();
		chain.clientConnectHandler.handle(type);
	}

	/** Connects to the node as the given user; the node answers clientConnected. */
	public void connect(String uid) throws java.io.IOException
	{
		NodeRequestManager manager = NodeRequestManager.getInstance();
		manager.connect();
		NodeDataBase base = manager.newRequest();
		base.setNodeDataObject("uid", uid);
		manager.send("connectClient", base);
	}

	public void enterRoom(String roomId)
	{
		send("enterRoom", "no", roomId);
	}

	public void exitRoom(String roomId)
	{
		leaveRoom(roomId);
	}

	public static void leaveRoom(String roomId)
	{
		send("leaveRoom", "no", roomId);
	}

	/** A null uid sends the message to the whole room, otherwise to that user alone. */
	public void sendMessage(String uid, String message)
	{
		NodeRequestManager manager = NodeRequestManager.getInstance();
		NodeDataBase base = manager.newRequest();
		base.setNodeDataObject("msg", message);
		base.setNodeDataObject("t", 0);
		if (uid != null)
			base.setNodeDataObject("at", uid);
		manager.send("sendMessage", base);
	}

	/** Allows or forbids challenges to one's queued song; the node answers songChanged. */
	public static void updateAllow(String songItemId, EChallgeAllow allow)
	{
		NodeRequestManager manager = NodeRequestManager.getInstance();
		NodeDataBase base = manager.newRequest();
		base.setNodeDataObject("i", AppUtils2.toNodeValue(songItemId));
		base.setNodeDataObject("allo", allow.getValue());
		manager.send("updateAllow", base);
	}

	/** A gift (prop) from the current user to the room, or to the user the data names. */
	public void useProp(NodeDataBase data)
	{
		NodeRequestManager.getInstance().send("useProp", data);
	}

	/** The current user starts the turn that waits for them. */
	public void startSing()
	{
		NodeRequestManager manager = NodeRequestManager.getInstance();
		manager.send("startSing", manager.newRequest());
	}

	/** The current user's turn at the microphone ends: sung to its end, or given up. */
	public void endSing(boolean giveUp)
	{
		NodeRequestManager manager = NodeRequestManager.getInstance();
		NodeDataBase base = manager.newRequest();
		base.setNodeDataObject("gu", giveUp ? 1 : 0);
		manager.send("endSing", base);
	}

	/**
	 * Asks the node for the user's client (the room's entry, and its retry after a failed connect),
	 * connecting first when the socket is gone; off the main thread, which may not touch the
	 * network. A failed connect asks to retry or leave (NOT_IN_ROOM).
	 */
	public void requestUserInfo(final String uid)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					connect(uid);
				}
				catch (java.io.IOException e)
				{
					Log.d("node", "connect failed: " + e);
					eventBus.post(ENodeErrorCode.NOT_IN_ROOM);
				}
			}
		}, "room-enter").start();
	}

	/** The room's owner closes the room. */
	public static void closeRoom(String roomId)
	{
		send("closeRoom", "no", roomId);
	}

	private static void send(String name, String key, Object value)
	{
		NodeRequestManager manager = NodeRequestManager.getInstance();
		NodeDataBase base = manager.newRequest();
		base.setNodeDataObject(key, value);
		manager.send(name, base);
	}
}
