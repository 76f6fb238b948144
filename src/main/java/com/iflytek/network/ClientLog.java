package com.iflytek.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import unnamed.BackgroundTask;
import unnamed.ClientLogBuildCreator;
import unnamed.LogSendTask;
import unnamed.LogUploader;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * 埋点日志对应的实体类
 */
public final class ClientLog {

	/** 用户id  */
	private String uid;

	/** 回话id */
	private String sid;

	/** 开始时间  */
	private String beginTime;

	/** 结束时间  */
	private String endTime;

	/** 模版定位 */
	private ArrayList<String> loc;

	/** 动作的名称，可自定义 */
	private String evt;

	/** 记录日志的类型 */
	private LogType logType;

	/** 标识当前操作影响的对象 */
	private String obj;

	/** 附属信息*/
	private String extra;

	/**
	 * The loc list is taken by reference, not copied, so later setLocation calls on the same Build
	 * also change this log's loc.
	 */
	private ClientLog(Build build) {

		this.uid = build.uid;
		this.sid = build.sid;
		this.beginTime = build.beginTime;
		this.endTime = build.endTime;
		this.loc = build.loc;
		this.evt = build.evt;
		this.logType = build.logType;
		this.obj = build.obj;
		this.extra = build.extra;
	}

	/**
	 * 转为Map
	 *
	 * @return
	 */
	private HashMap<String, String> toMap () {

		HashMap<String, String> params = new HashMap<String, String>();

		// Null fields become empty strings, so every key except loc is always present in the map.
		params.put("uid", uid == null ? "" : uid);
		params.put("sid", sid == null ? "" : sid);
		params.put("beginTime", beginTime == null ? "" : beginTime);
		params.put("endTime", endTime == null ? "" : endTime);
		params.put("evt", evt == null ? "" : evt);
		params.put("obj", obj == null ? "" : obj);
		params.put("logType", logType.getTypeValue() == null ? "" : logType.getTypeValue());
		params.put("extra", extra == null ? "" : extra);

		// Entries are joined with no separator, because setLocation already puts "/" before every
		// entry after the first. For example, ["home", "/list"] gives "home/list". When loc is
		// empty, the "loc" key is left out.
		if (loc.size() > 0) {
			StringBuffer sb = new StringBuffer();
			for (String loc : loc) {
				sb.append(loc);
			}
			params.put("loc", sb.toString());
		}
		// Every call also queues a LogSendTask with this log and the map, so toMap has side
		// effects beyond building the map.
		new BackgroundTask<Void>().executeTask(new LogSendTask(this, params));
		return params;
	}

	/**
	 * 创建并发送上报数据
	 *
	 * @param location 模板定位
	 * @param evtName 动作的名称
	 * @param extra 附属信息
	 * @param obj 标识当前操作/影响 的对象
	 * @param sendPath 发送路径
	 * @return 完成封装数据操作的Build实体
	 */
	public static Build log (String location, String evtName, String extra, String obj, String sendPath) {

		// The returned builder keeps its beginTime, so a caller can later pass it as tempBuild to
		// log with a begin build and keep the first start time.
		Build build = newBuilder(location, evtName, extra, obj);
		// 发送数据
		LogUploader.send(sendPath, build.build().toMap());
		// build() has already stamped endTime on this builder, so a later build() on it overwrites
		// that value.
		return build;
	}

	/**
	 * 发送Log数据
	 *
	 * @param location 模板定位
	 * @param evtName 动作的名称
	 * @param extra 附属信息
	 * @param obj 标识当前操作/影响 的对象
	 * @param sendPath 发送路径
	 * @param tempBuild 创建开始时间的时间点
	 */
	public static void log (String location, String evtName, String extra, String obj, String sendPath, Build tempBuild) {

		Build build = newBuilder(location, evtName, extra, obj);
		// With a null tempBuild, the log keeps the begin time stamped when newBuilder created the
		// builder.
		if (tempBuild != null) {
			build.setBeginTime(tempBuild.getBeginTime());
		}
		// 发送数据
		LogUploader.send(sendPath, build.build().toMap());
	}

	/**
	 * 创建Log数据的Build
	 *
	 * @param location 模板定位
	 * @param evtName 动作的名称
	 * @param extra 附属信息
	 * @param obj 标识当前操作/影响 的对象
	 * @return
	 */
	private static Build newBuilder (String location, String evtName, String extra, String obj) {

		// Each call starts a new builder, so beginTime is the moment of this call.
		Build sendBuild = new Build();
		sendBuild.setLocation(location);
		sendBuild.setEvtName(evtName);
		sendBuild.setExtra(extra);
		sendBuild.setObj(obj);

		return sendBuild;
	}

	/**
	 * Builder for ClientLog. It is Parcelable so that it can carry a begin time between screens.
	 */
	public static class Build implements Parcelable {

		/** 用户id  */
        String uid;

        /** 回话id */
        String sid;

        /** 开始时间  */
        String beginTime;

        /** 结束时间  */
        String endTime;

        /** 模版定位 */
        ArrayList<String> loc;

        /** 动作的名称，可自定义 */
        String evt;

        /** 记录日志的类型 */
        LogType logType;

        /** 标识当前操作影响的对象 */
        String obj;

        /** 附属信息*/
        String extra;

        public Build () {

	        // Defaults to REQ. uid stays null when nobody is logged in and is sent as "" by toMap.
	        logType = LogType.REQ;
	        if (ToastUtil.isLoggedIn()) {
		        uid = String.valueOf(UserSession.currentUser.uid);
	        }
	        sid = UserSession.getSessionId();
	        loc = new ArrayList<String>();
	        // The format puts the milliseconds after a colon, not a dot.
	        beginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault())
			        .format(System.currentTimeMillis());
        }

        /**
         * 拼接模板定位集合
         *
         * @param location 模板定位
         * @return
         */
        public Build setLocation (String location) {

	        // The first location is stored as given, and every later one gets a leading "/".
	        // Calling it with "a" and then "b" stores ["a", "/b"].
	        if (loc.size() == 0) {
		        loc.add(location);
	        } else {
		        loc.add("/" + location);
	        }
	        return this;
        }

        /**
         * 设置动作名称
         *
         * @param evt 动作名称
         * @return
         */
        public Build setEvtName (String evt) {

	        this.evt = evt;
	        return this;
        }

        /**
         * 设置开始时间（第一次创建的时间）
         *
         * @param time 时间
         * @return
         */
        public Build setBeginTime (String time) {

	        this.beginTime = time;
	        return this;
        }

        public String getBeginTime () {

	        return this.beginTime;
        }

        /**
         * 设置附属信息
         *
         * @param extra 附属信息
         * @return
         */
        public Build setExtra (String extra) {

	        this.extra = extra;
	        return this;
        }

        /**
         * 设置操作/影响类型
         *
         * @param obj 操作/影响类型
         * @return
         */
        public Build setObj (String obj) {

	        this.obj = obj;
	        return this;
        }

        /**
         * 创建Log数据实体类
         *
         * @return 实体类
         */
        public ClientLog build () {

	        // endTime is stamped on every build() call, so the same builder built twice reports a
	        // later endTime each time.
	        endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault())
			        .format(System.currentTimeMillis());
	        return new ClientLog(this);
        }


        @Override
        public int describeContents () {

	        return 0;
        }

        @Override
        public void writeToParcel (Parcel dest, int flags) {

	        // The write order must match the read order in Build(Parcel) exactly.
	        dest.writeString(this.uid);
	        dest.writeString(this.sid);
	        dest.writeString(this.beginTime);
	        dest.writeString(this.endTime);
	        dest.writeStringList(this.loc);
	        dest.writeString(this.evt);
	        // The enum ordinal is parcelled, with -1 for null, so reordering the LogType constants
	        // changes the meaning of values already in a parcel.
	        dest.writeInt(this.logType == null ? -1 : this.logType.ordinal());
	        dest.writeString(this.obj);
	        dest.writeString(this.extra);
        }

	    /**
	     * Reads the fields in the same order that writeToParcel writes them.
	     */
	    public Build (Parcel source) {

	        this.uid = source.readString();
	        this.sid = source.readString();
	        this.beginTime = source.readString();
	        this.endTime = source.readString();
	        this.loc = source.createStringArrayList();
	        this.evt = source.readString();
	        int tmpLogType = source.readInt();
	        this.logType = tmpLogType == -1 ? null : LogType.values()[tmpLogType];
	        this.obj = source.readString();
	        this.extra = source.readString();
        }

	    /**
	     * Parcelable requires a public static CREATOR field.
	     */
	    public static final Parcelable.Creator<Build> CREATOR = new ClientLogBuildCreator();
    }
}
