/*
 * Fetches what a KTV room is singing now, for the song-guessing game. Each load builds a new
 * anonymous request task that sends the KTV and room codes. Its parser stores the song in the song
 * field before returning the whole result, so song reflects the latest parsed response, or null
 * when that response had nothing in it.
 */
package com.iflytek.data.guessgame;

import com.iflytek.utils.json.FastJson;
import com.iflytek.utils.json.Jsonable;
import com.torbevo.kalaok.entitys.BaseResultJson;

import unnamed.ApiRequest;
import unnamed.BaseRequestTask;
import unnamed.RequestCallback2;

/**
 * 包房正在唱的歌（猜歌用）：load 取一次，结果（房间话题和这首歌能不能猜、还剩几秒）交给回调，
 * 这首歌也记在 song 里
 */
public class NowSongData {

	/** nowSong 的返回：房间话题和正在唱的歌 */
	public static class NowSongResultObj implements Jsonable {
		public String roomSubject;
		public NowSong song;
	}

	/** 正在唱的歌：能否评分（1 能）、是否有效（1 有效）、还剩几秒、猜歌至少要剩几秒 */
	public static class NowSong implements Jsonable {
		public int canEvaluating;
		public int isValid;
		public int leftSecond;
		public int referSecond;
	}

	public NowSong song;
	private String service;
	private String ktvCode;
	private String roomCode;

	public NowSongData(String service, String ktvCode, String roomCode) {
		this.service = service;
		this.ktvCode = ktvCode;
		this.roomCode = roomCode;
	}

	public void load(final RequestCallback2 callback) {
		new BaseRequestTask<NowSongResultObj>(service) {
			@Override
			protected NowSongResultObj parseResult(BaseResultJson json, boolean success, Object extra) {
				NowSongResultObj result = FastJson.parseObject(json.body, NowSongResultObj.class);
				// A body that parses to null clears song instead of keeping the previous one.
				song = result == null ? null : result.song;
				return result;
			}

			@Override
			protected void buildParams(ApiRequest request) {
				request.putString("ktvCode", ktvCode);
				request.putString("roomCode", roomCode);
			}
		}.executeAsync(callback);
	}
}
