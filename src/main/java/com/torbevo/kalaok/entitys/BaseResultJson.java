/*
 * Holds a server reply envelope: code, message, size, a timestamp and a tip string, with the
 * payload kept as raw JSON text in body. It turns that text into a map or a list on demand with
 * fastjson. Each successful parse is kept in a transient cache field, so later calls return the
 * stored result without parsing again.
 */
package com.torbevo.kalaok.entitys;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.utils.json.Jsonable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.base.tools.LengthUtils;

public class BaseResultJson implements Jsonable {
    public int code;
    public String message;
    public int size;
    public String body;

    public Map<String, String> getMapBody() {
        return getMapBody(String.class);
    }

    public <T> Map<String, T> getMapBody(Class<T> objClass) {
        Map<String, T> mapResult = null;
        // Once a map is cached it is returned for every later call, whatever objClass is asked
        // for. The value type is therefore fixed by the first successful parse.
        if (cacheMap != null) {
            return (Map<String, T>) (Map) cacheMap;
        }
        mapResult = new HashMap<String, T>();
        try {
            JSONObject jObj = JSONObject.parseObject(body);
            Set<Map.Entry<String, Object>> entrys = jObj.entrySet();
            boolean isStringType = String.class == objClass;
            for (Map.Entry<String, Object> entry : entrys) {
                // String mode keeps each value's JSON text. For example, {"a":{"b":1}} maps a to
                // the text {"b":1}. Other classes parse that text again into objClass.
                if (isStringType) {
                    mapResult.put(entry.getKey(),
                            (T) entry.getValue().toString());
                } else {
                    String jsonStr = entry.getValue().toString();
                    T objResult = JSON.parseObject(jsonStr, objClass);
                    mapResult.put(entry.getKey(), objResult);
                }
            }
        } catch (Exception ex) {
            // Any exception, e.g. a body that is not a JSON object, yields a fresh empty map and
            // leaves the cache unset, so the next call tries again.
            return new HashMap<String, T>();
        }
        cacheMap = (Map) mapResult;
        return mapResult;
    }

    public List<String> getListBody() {
        return getListBody(String.class);
    }

    public <T> List<T> getListBody(Class<T> objClass) {
        List<T> listResult = null;
        if (cacheList != null) {
            return (List<T>) (List) cacheList;
        } if (!LengthUtils.isEmpty(body)) {
            try {
                listResult = JSON.parseArray(body, objClass);
            } catch (Exception e) {
            }
            cacheList = (List) listResult;
        }
        return listResult;
    }

    private transient Map<String, Object> cacheMap;
    private transient List<Object> cacheList;

    @Override
    public String toString() {
        return "BaseResultJson [code=" + code + ", message=" + message
                + ", size=" + size + ", body=" + body + "]";
    }

    public long timeStamp;
    public String clientForTip;
}
