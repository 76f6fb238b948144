/*
 * JSON-mappable base for list items; flag tells static items (0, the default) from movable ones
 * (1).
 */
package com.torbevo.kalaok.adapter;

import com.iflytek.utils.json.Jsonable;

public class DragMessage implements Jsonable {
    public static final int STATIC_FLAG = 0;
    public static final int MOVE_FLAG = 1;

    public int flag = STATIC_FLAG;
}
