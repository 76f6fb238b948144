package unnamed;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.ihoupopstarclient.nodejs.json.NodeDataBase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The socket to the node server of the online rooms. Requests go out as
 * {"name":<request>,"args":[{"seq":n,"d":{...}}]}, one JSON object a line; every line that comes back
 * is queued on the EventDispatcher, whose handler parses it on the main thread.
 * The node's "host:port" comes from the setting kalaok.node.
 */
public final class NodeRequestManager
{
	public static final String NODE_PROPERTY = "kalaok.node";
	private static NodeRequestManager instance;
	public int requestId = 1;
	private Socket socket;
	private OutputStream out;
	private final ExecutorService writer = Executors.newSingleThreadExecutor();

	public static synchronized NodeRequestManager getInstance()
	{
		if (instance == null)
		{
			instance = new NodeRequestManager();
		}
		return instance;
	}

	public synchronized boolean isConnected()
	{
		return socket != null && !socket.isClosed();
	}

	/** Opens the socket and starts reading the node's events. */
	public synchronized void connect() throws IOException
	{
		if (isConnected())
			return;
		String node = System.getProperty(NODE_PROPERTY);
		if (node == null)
			throw new IOException("no node server: " + NODE_PROPERTY + " is not set");
		int colon = node.lastIndexOf(':');
		final Socket s = new Socket(node.substring(0, colon), Integer.parseInt(node.substring(colon + 1)));
		socket = s;
		out = s.getOutputStream();
		final EventDispatcher dispatcher = EventDispatcher.getInstance();
		Thread reader = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
					String line;
					while ((line = in.readLine()) != null)
					{
						synchronized (dispatcher.pendingEvents)
						{
							// close() clears the queue after closing the socket: a line read before it is dropped too.
							if (s.isClosed())
								break;
							dispatcher.pendingEvents.add(JSON.parseObject(line));
						}
						dispatcher.handler.sendEmptyMessage(257);
					}
				}
				catch (IOException e)
				{
					Log.d("node", "connection closed: " + e);
				}
				finally
				{
					synchronized (NodeRequestManager.this)
					{
						try
						{
							s.close();
						}
						catch (IOException e)
						{
							Log.d("node", "close failed: " + e);
						}
						if (socket == s)
						{
							socket = null;
							out = null;
						}
					}
				}
			}
		}, "node-reader");
		reader.setDaemon(true);
		reader.start();
	}

	/** Sends one request; the data's seq is the request's. */
	public void send(final String name, NodeDataBase data)
	{
		JSONObject request = new JSONObject();
		request.put("name", name);
		JSONArray args = new JSONArray();
		args.add(data.getNodeData());
		request.put("args", args);
		final byte[] bytes = (request.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8);
		// Written in order off the main thread, which may not touch the network.
		writer.execute(new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (NodeRequestManager.this)
				{
					try
					{
						if (out != null)
						{
							out.write(bytes);
							out.flush();
						}
					}
					catch (IOException e)
					{
						Log.d("node", "send " + name + " failed: " + e);
					}
				}
			}
		});
	}

	public NodeDataBase newRequest()
	{
		return new NodeDataBase(requestId++);
	}

	public synchronized void close()
	{
		try
		{
			if (socket != null)
				socket.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		socket = null;
		out = null;
		// Events of the closed connection that are still queued are dropped with it.
		ArrayList<JSONObject> pending = EventDispatcher.getInstance().pendingEvents;
		synchronized (pending)
		{
			pending.clear();
		}
	}
}
