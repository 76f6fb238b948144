/*
 * JSON-mappable game entry: identity, picture, state text, a player count, help text and two
 * boolean flags.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class BoxGameInfo implements Jsonable {
	public int id;
	public String name;
	public String photo;
	public String gameState;
	public int gameingNum;
	public String gameHelp;
	public boolean islastSec;
	public boolean isScoredSong;//是否点歌
}
