/*
 * Keeps a local record of songs this user picked. loadOnlineSong blocks on a network fetch that
 * turns an id into resource URLs and a local mp3 path. Its Song is then given to addSong, which
 * records it and sends it through NodeRequestManager. getCount counts only songs added through
 * this object.
 */
package com.iflytek.onlinektv.song;

import com.iflytek.onlinektv.entity.AddSong;
import com.iflytek.onlinektv.entity.EChallgeAllow;
import com.iflytek.onlinektv.entity.ESongResType;
import com.iflytek.onlinektv.interaction.SongResourceUrl;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.NodeRequestManager;
import unnamed.SongResourceRequest;
import com.iflytek.ihoupopstarclient.nodejs.json.NodeDataBase;

/**
 * 自己在线上包厢点的歌：先向服务器取歌曲的资源（loadOnlineSong，在后台线程），再通过 node 点到
 * 包厢（addSong），包厢的歌单由 node 的 songAdded 告诉大家
 */
public class SongList {

	/**
	 * Nothing here removes entries, so getCount only grows.
	 */
	private final List<Song> songs = new ArrayList<Song>();

	/**
	 * 取一首整首的 KTV 歌的资源地址；服务器没有这首歌时返回空
	 */
	public Song loadOnlineSong(String sid, String path) {
		int type = ESongResType.KTV.getValue();
		SongResourceRequest request = new SongResourceRequest("getSongResource", sid, type);
		BaseResultJson json = request.fetchJson();
		// A missing response or any code other than 100 counts as failure.
		if (json == null || json.code != 100) {
			return null;
		}
		SongResourceUrl urls = com.alibaba.fastjson.JSON.parseObject(json.body, SongResourceUrl.class);
		// The local name joins id and type: sid 123 with type value 1 under /sdcard/songs gives
		// /sdcard/songs/123_1.mp3.
		return new Song(sid, type, urls, new File(path, sid + "_" + type + ".mp3").getPath());
	}

	/**
	 * 把歌点到包厢；add 为空时按不允许挑战点
	 */
	public void addSong(Song song, AddSong add) {
		// The song is recorded before sending, whatever the room later does with it.
		songs.add(song);
		if (add == null) {
			add = new AddSong();
			// The default copies the id from the song and turns the int type into its decimal
			// string.
			add.setId(song.sid);
			add.setType(String.valueOf(song.type));
			add.setAllo(EChallgeAllow.NO_ALLOW_CHALLENGE.getValue());
		}
		NodeRequestManager manager = NodeRequestManager.getInstance();
		NodeDataBase base = manager.newRequest();
		// The AddSong goes out under key i of the addSong node request, as the JSON that
		// AppUtils2.buildSongJson builds.
		base.setNodeDataObject("i", AppUtils2.buildSongJson(add));
		manager.send("addSong", base);
	}

	public int getCount() {
		return songs.size();
	}

	/** Nothing in this version listens for an added song. */
	public SongAddListener getSongAddListener() {
		return null;
	}
}
