package com.iflytek.network;

/**
 * 拉取日志类型
 */
public enum LogType {

    /**
     * Build parcels these constants by ordinal, so keep their order. The string is what toMap
     * sends as "logType".
     */
    REQ("reqType"), REP("repType");

    private String type;

    /**
     * 构造器
     *
     * @param typeValue 日志拉取类型
     */
    LogType (String typeValue) {

        this.type = typeValue;
    }

    /**
     * 获取日志拉取类型的方法
     *
     * @return 类型
     */
    public final String getTypeValue () {

        return type;
    }
}
