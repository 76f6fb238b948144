/*
 * Keeps one socket connection to the chat server, exchanging newline-terminated JSON messages and
 * pairing each outgoing request with its reply by numeric id. startService or a reset starts a
 * reader thread that opens the socket, schedules OnlineTimer, and feeds each received line through
 * receive and openSession. The send methods write a request, then block in waitSession until the
 * reader thread stores the matching reply in datas or the wait times out. Replies with no waiting
 * sender go to pushMsg and the registered handlers. OnlineTimer logs in once the app has a user
 * and sends heartbeats, restarting the connection after two failed beats in a row.
 */
package com.torbevo.kalaok.im;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.base.lang.TaskRunnable;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.entitys.Message;
import com.torbevo.kalaok.entitys.MessageData;
import com.torbevo.kalaok.service.AppService;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class IMService
{
	public static final String action_login = "login";
	public static final String action_message = "message";
	public static final String action_online = "online";

	private static final String charset = "UTF-8";
	private static final int port = 5222;
	/**
	 * Milliseconds a sender waits in waitSession for its reply before the request counts as timed
	 * out.
	 */
	private static final int outTime = 15000;
	/**
	 * Negative codes produced locally by the send methods: -1 no reply in time, -2 the write
	 * failed or was skipped, -3 the reader thread was not running.
	 */
	public static final int SEN_MSG_OUTTIME = -1;
	public static final int SEN_MSG_ERROR = -2;
	public static final int SEN_SYSTEM_ERROR = -3;
	private static IMService service = null;
	private String endBuf = "\r\n";
	private Socket socket;
	private OutputStream socketOut;
	private Timer timer;
	private int errorOnlineCount = 0;
	private boolean isStart = false;
	private long count = 0;
	/**
	 * Timer period and heartbeat idle threshold: 200 * 100 = 20000 ms.
	 */
	public static final int onlinetime = 200 * 100;
	/**
	 * lockMap holds senders still waiting, keyed by request id; datas holds replies handed over by
	 * the reader thread until the sender takes them.
	 */
	private Hashtable<Long, Message> lockMap = new Hashtable<Long, Message>();
	private Hashtable<Long, Message> datas = new Hashtable<Long, Message>();
	private HashMap<String, MessageHandler> listener = new HashMap<String, IMService.MessageHandler>();
	private AtomicBoolean isLock = new AtomicBoolean(false);
	private boolean isLogin = false;
	private long sendTime = 0;
	private long lastReceiveTime = 0;
	private String myId;
	private MessageHandler serviceHandler;
	/**
	 * Ids of requests that timed out, at most 50, so a late reply is logged and dropped instead of
	 * being pushed to handlers.
	 */
	private ArrayList<Long> outTimes = new ArrayList<>();
	private IMServiceListener serviceListener;
	private boolean haveNetConnect = true;
	public static final boolean debug = false;

	private IMService() {
	}

	// 获取单一实例的方法
	public static IMService newIMService() {
		// Created on first call; later calls return the same instance.
		if (null == service) {
			service = new IMService();
		}
		return service;
	}

	/**
	 * One handler per key; incoming messages are routed by their from field, so a new handler for
	 * the same key replaces the old one.
	 */
	public void addMessageHandler(String to, MessageHandler handler) {
		if (listener.containsKey(to)) {
			listener.remove(to);
			listener.put(to, handler);
		} else {
			listener.put(to, handler);
		}
	}

	public void removeMessageHandler(String to) {
		listener.remove(to);
	}

	public void addServiceMessageHandler(MessageHandler sHandler) {
		this.serviceHandler = sHandler;
	}

	public void addServiceListener(IMServiceListener l) {
		serviceListener = l;
	}

	public void removeServiceListener() {
		serviceListener = null;
	}

	public void startService(String myId) {
		this.myId = myId;
		// Only an idle service reconnects; calling again while the reader thread runs just updates
		// myId.
		if (!isStart) {
			AppService.sendGIS();
			resetService();
		}
	}

	public void checkOnline() {
		if (LengthUtils.isEmpty(myId)) {
			return;
		}
		AppEngine.threadServer.submit(new TaskRunnable<Void, Void>() {
			@Override
			public Void run() {
				// Blocks this pool thread up to outTime ms for the heartbeat reply; any code other
				// than 100, including the local negative codes, reconnects.
				if (sendOnline(myId) != 100) {
					resetService();
				}
				haveNetConnect = true;
				return null;
			}
		});
	}

	public interface MessageHandler {
		void onMessage(Message data);
	}

	public interface IMServiceListener {
		void connect(boolean isLogin);

		void dismiss();
	}

	public void setNetConnetMode(boolean haveNetConnect) {
		// While false, setMsg skips writing, so every send returns SEN_MSG_ERROR without touching
		// the socket.
		this.haveNetConnect = haveNetConnect;
		if (!haveNetConnect) {
			if (serviceListener != null) {
				serviceListener.dismiss();
			}
		}
	}

	private void resetService() {
		// Closing the socket ends the previous reader thread's read loop before a new thread opens
		// a fresh connection.
		closeService();
		if (timer != null) {
			timer.cancel();
		}
		new Thread(runService).start();
	}

	private Runnable runService = new Runnable() {
		private BufferedReader read;

		@Override
		public void run() {
			try {
				socket = new Socket(Const.imServiceHost, Const.imServicePort);
				socketOut = socket.getOutputStream();
				read = new BufferedReader(new InputStreamReader(socket.getInputStream(), IMService.charset));
			} catch (Exception e) {
				// On a failed connect no timer is started and this thread does not set isStart.
				LogUtil.println("服务器启动失败!");
				e.fillInStackTrace();
				return;
			}
			timer = new Timer();
			timer.schedule(new OnlineTimer(), 0, onlinetime);
			isStart = true;
			try {
				while (true) {
					String msg = read.readLine();
					if (msg != null) {
						receive(msg);
					} else {
						// A null line means end of stream; unlike the exception path, no dismiss
						// is sent.
						break;
					}
				}
			} catch (Exception e) {
				LogUtil.println("已经断开服务器连接");
				if (serviceListener != null) {
					serviceListener.dismiss();
				}
			}
			isStart = false;
		}

	};

	private boolean setMsg(String msg) {
		boolean result = false;
		// Stamped even when nothing is written; receive compares it to delay lines arriving within
		// 80 ms.
		sendTime = System.currentTimeMillis();
		byte[] buf = null;
		try {
			buf = (msg + endBuf).getBytes(charset);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		if (buf == null) {
			LogUtil.println("发生字符出错");
		} else {
			try {
				// Returns true only after the bytes are written and flushed while the network is
				// marked available.
				if (haveNetConnect) {
					socketOut.write(buf);
					socketOut.flush();
					result = true;
				}
			} catch (Exception e) {
				LogUtil.println("已经断开服务器连接");
				if (serviceListener != null) {
					serviceListener.dismiss();
				}
			}
		}
		return result;
	}

	public boolean isConnect() {
		return isLogin;
	}

	private void receive(String msg) {
		try {
			lastReceiveTime = System.currentTimeMillis();
			// A line arriving within 80 ms of the last send is held for 80 ms, giving the sender
			// time to register its lock in lockMap after setMsg returns; otherwise openSession
			// could miss the lock and push the reply as an ordinary message.
			if ((System.currentTimeMillis() - sendTime) < 80) {
				SystemClock.sleep(80);
			}
			Message message = JSON.parseObject(msg, Message.class);
			openSession(message);
		} catch (Exception e) {
		}
	}

	private void pushMsg(Message pusData) {
		try {
			if (action_message.equals(pusData.event)) {
				// Only chat messages addressed to this user are delivered: to the handler
				// registered for the sender, else to the service handler; with neither, the
				// message is dropped.
				if (LengthUtils.isNotEmpty(myId) && myId.equals(pusData.data.to)) {
					if (listener.containsKey(pusData.data.from)) {
						listener.get(pusData.data.from).onMessage(pusData);
					} else if (serviceHandler != null) {
						serviceHandler.onMessage(pusData);
					}
				}
			} else {
				LogUtil.println("未知类型");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void waitSession(Message lock) {
		while (true) {
			boolean isException = false;
			// Registered only after setMsg, so the reader thread can pair a reply only once this
			// put has happened.
			if (!lockMap.containsKey(lock.id)) {
				lockMap.put(lock.id, lock);
			}
			synchronized (lock) {
				try {
					// Ends on notify from openSession or after outTime ms; the reply's presence in
					// datas, not the way the wait ended, decides success.
					lock.wait(outTime);
				} catch (InterruptedException e) {
					isException = true;
				}
				if (isException) {
					continue;
				}
				// Example: request 42 gets no reply in 15000 ms, so 42 goes into outTimes; if a
				// reply with id 42 arrives later, removeOutTime finds it and the reply is only
				// logged.
				if (!datas.containsKey(lock.id)) {
					lockMap.remove(lock.id);
					synchronized (outTimes) {
						outTimes.add(lock.id);
						if (outTimes.size() > 50) {
							outTimes.remove(0);
						}
					}
					LogUtil.println("请求超时:id=" + lock.id);
				}
			}
			isLock.set(false);
			break;
		}
	}

	private void openSession(Message lock) {
		// Reader-thread side of waitSession: the lock is removed before the reply is stored and
		// the sender woken, so a second reply with the same id falls through to the timeout check
		// or pushMsg.
		Message lockBuf = lockMap.get(lock.id);
		if (lockBuf != null) {
			lockMap.remove(lock.id);
			synchronized (lockBuf) {
				isLock.set(true);
				datas.put(lock.id, lock);
				lockBuf.notify();
			}
		} else if (removeOutTime(lock.id)) {
			LogUtil.println("id：" + lock.id + "已经超时");
		} else {
			pushMsg(lock);
		}
	}

	private boolean removeOutTime(Long id) {
		synchronized (outTimes) {
			// Removes by object, not by index, because id is a boxed Long; returns whether the id
			// had timed out.
			return outTimes.remove(id);
		}
	}

	/**
	 * Blocks the caller up to outTime ms and returns the reply's data.code or one of the negative
	 * local codes; sendMessage and sendOnline follow the same steps.
	 */
	public int sendLogin(String uid, String utoken) throws Exception {
		int code = SEN_SYSTEM_ERROR;
		if (isStart) {
			MessageData messageData = new MessageData();
			messageData.uid = uid;
			messageData.utoken = utoken;
			Message msg = new Message();
			msg.id = countId();
			msg.event = action_login;
			msg.data = messageData;
			if (setMsg(JSON.toJSONString(msg))) {
				waitSession(msg);
				// Taken out of datas so replies do not pile up; null here means the wait timed
				// out.
				Message resultMsg = datas.get(msg.id);
				if (resultMsg != null) {
					datas.remove(msg.id);
				}
				if (resultMsg!=null && resultMsg.id == msg.id) {
					code = resultMsg.data.code;
				} else {
					code = SEN_MSG_OUTTIME;
				}
			} else {
				code = SEN_MSG_ERROR;
			}
		}
		return code;
	}

	public int sendMessage(MessageData data) {
		int code = SEN_SYSTEM_ERROR;

		if (isStart) {
			Message msg = new Message();
			msg.id = countId();
			msg.data = data;
			msg.event = action_message;
			if (setMsg(JSON.toJSONString(msg))) {
				waitSession(msg);
				Message resultMsg = datas.get(msg.id);
				if (resultMsg != null) {
					datas.remove(msg.id);
				}
				if (resultMsg!=null && resultMsg.id == msg.id) {
					code = resultMsg.data.code;
				} else {
					code = SEN_MSG_OUTTIME;
				}
			} else {
				code = SEN_MSG_ERROR;
			}

		}
		return code;
	}

	public int sendOnline(String uid) {
		int code = SEN_SYSTEM_ERROR;
		if (isStart) {
			MessageData messageData = new MessageData();
			messageData.uid = uid;
			Message msg = new Message();
			msg.id = countId();
			msg.data = messageData;
			msg.event = action_online;

			if (setMsg(JSON.toJSONString(msg))) {
				waitSession(msg);
				Message resultMsg = datas.get(msg.id);
				datas.remove(msg.id);
				if (resultMsg!=null && resultMsg.id == msg.id) {
					code = resultMsg.data.code;
				} else {
					code = SEN_MSG_OUTTIME;
				}
			} else {
				code = SEN_MSG_ERROR;
			}
		}
		return code;
	}

	private class OnlineTimer extends TimerTask {

		@Override
		public void run() {
			int flag = 100;
			if (haveNetConnect) {
				// Logs in only when this connection is not yet logged in and the app has a user;
				// closeService clears isLogin, so each new connection logs in again.
				if (!isLogin && AppEngine.isLogin()) {
					try {
						int result = sendLogin("" + BaseData.myInfo.uid, BaseData.myInfo.utoken);
						if (result != 100) {
							isLogin = false;
							LogUtil.println("登录失败!scoket");
						} else {
							LogUtil.println("登录成功");
							isLogin = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.println("登录失败!scoket");
						if (serviceListener != null) {
							serviceListener.dismiss();
						}
					}
					if (serviceListener != null) {
						serviceListener.connect(isLogin);
					}
				}
				// The heartbeat is skipped if anything arrived in the last onlinetime ms; flag
				// then stays 100 and counts as success.
				if ((System.currentTimeMillis() - lastReceiveTime) > onlinetime) {
					flag = sendOnline(myId);
				}
				if (flag == 100) {
					errorOnlineCount = 0;
				} else {
					LogUtil.println("发生心跳失败!");
					errorOnlineCount++;
				}
				// Example: two ticks in a row whose heartbeat returns SEN_MSG_OUTTIME bring the
				// count to 2 and restart the connection; one success in between resets it to 0.
				if (errorOnlineCount >= 2) {
					isLogin = false;
					LogUtil.println("重启中");
					resetService();
				}
			}
		}
	}

	/**
	 * Ids grow by one but jump to the current time in ms when that is larger. Example: last id T,
	 * two calls within millisecond T give T+1 then T+2. Synchronized so concurrent senders get
	 * distinct ids.
	 */
	protected synchronized long countId() {
		count++;
		if (count < 0) {
			count = 0;
		}
		long now = System.currentTimeMillis();
		if (now > count) {
			count = now;
		}
		return count;
	}

	public void closeService() {
		// Closing the socket makes the reader thread's blocking read fail, so that thread calls
		// dismiss and clears isStart.
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		timer = null;
		isLogin = false;
		if (serviceListener != null) {
			serviceListener.dismiss();
		}
	}

}
