/*
 * Wraps a singing history reply: its max and ranking text plus the list of per-entry records.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.util.List;

/**
 * desc:唱歌历史
 */
public class SingHistoryInfo implements Jsonable {
    public String max;
    public String ranking;
    public List<SingHistoryListInfo> historyList;
    public String list;
}
