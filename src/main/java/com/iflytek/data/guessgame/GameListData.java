/*
 * Requests the game list of one KTV room. buildParams sends the KTV code and the room code, and
 * parseResult turns the response body, a JSON array, into Game objects.
 */
package com.iflytek.data.guessgame;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.BoxGameInfo;

import java.util.List;

import unnamed.ApiRequest;
import unnamed.BaseRequestTask;
import unnamed.RequestCallback2;

/**
 * 包厢里的游戏列表：按 KTV 和包厢请求，结果是一组游戏
 */
public class GameListData extends BaseRequestTask<List<GameListData.Game>> {

	/**
	 * 列表中的一个游戏
	 */
	public static class Game extends BoxGameInfo {
	}

	private String ktvCode;
	private String roomCode;

	public GameListData(String service, String ktvCode, String roomCode) {
		super(service);
		this.ktvCode = ktvCode;
		this.roomCode = roomCode;
	}

	public void load(RequestCallback2<List<Game>> callback) {
		executeAsync(callback);
	}

	@Override
	protected void buildParams(ApiRequest request) {
		request.putString("ktvCode", ktvCode);
		request.putString("roomCode", roomCode);
	}

	@Override
	protected List<Game> parseResult(BaseResultJson json, boolean success, Object extra) {
		// Each element of the array becomes one Game, in the order the body lists them; the list
		// comes from json.body alone.
		return JSON.parseArray(json.body, Game.class);
	}
}
