/*
 * JSON-mappable city entry: code, name, coordinates kept as strings, and a letter.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class CityCode implements Jsonable {
	public String cityCode;
	public String cityName;
	public String longitude;
	public String latitude;
	public String letter;
}
