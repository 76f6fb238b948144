/*
 * Holds one pushed system message, serializable and JSON-mapped.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;

public class PushSystemData implements Jsonable, Serializable {

    private static final long serialVersionUID = 1L;

    public String message;

    public String time;

    /**
     * Each instance draws its id when constructed: the millisecond clock plus a random offset
     * below 1000, truncated, so 5000 + 456.7 gives 5456.
     */
    public long id = (long) (System.currentTimeMillis() + Math.random() * 1000);

    public long timestamp = 0;
}
