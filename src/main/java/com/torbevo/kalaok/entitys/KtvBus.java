/*
 * Serializable, JSON-mappable holder of two strings for one KTV: bus lines and opening time.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;

/**
 * ktv公交信息
 * 
 */
public class KtvBus implements Jsonable, Serializable {

    private static final long serialVersionUID = -7120191299040632433L;

    // 乘车路线
    public String busLines;

    // 开车时间
    public String openingTime;

}
