/*
 * JSON reply whose code defaults to 0 and whose message defaults to an empty string.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class ChatReponse implements Jsonable {
    public int code = 0;
    public String message = "";
}
