/*
 * Finds bracketed codes in a chat message, such as abc in "[abc]", and turns each one found in
 * AppEngine.faceInfos into a ChatMessageFlag on the message's msgFlag list. getFlag does the
 * extraction and parserMsgFlag the lookup; findMsgFlag then searches a built list by code.
 */
package com.torbevo.kalaok.tools;

import com.base.tools.LengthUtils;
import com.torbevo.kalaok.entitys.ChatData;
import com.torbevo.kalaok.entitys.ChatMessageFlag;
import com.torbevo.kalaok.entitys.FaceDetailInfo;
import com.torbevo.kalaok.utils.AppEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMessageUtils {

    /**
     * 消息解析
     */

    public static void parserMsgFlag(ChatData sendData) {
        TreeSet<String> list = getFlag(sendData.message);
        Map<String, FaceDetailInfo> faceInfos = AppEngine.faceInfos;
        // With no codes or no loaded face entries, msgFlag is left as it was rather than replaced
        // by an empty list.
        if (list == null || faceInfos.size() == 0)
            return;
        // The TreeSet yields codes in sorted order with duplicates removed, so flags follow code
        // order, not their order in the text.
        Iterator<String> iter = list.iterator();
        sendData.msgFlag = new ArrayList<>();
        while (iter.hasNext()) {
            /**
             * 去掉已经被删除的表情包
             */
            String code = iter.next();
            FaceDetailInfo info = faceInfos.get(code);
            if (info != null) {
                ChatMessageFlag flag = new ChatMessageFlag();
                flag.type = info.type;
                flag.name = info.name;
                flag.faceUrl = info.url;
                flag.code = info.code;
                sendData.msgFlag.add(flag);
            }
        }
    }

    public static ChatMessageFlag findMsgFlag(List<ChatMessageFlag> list, String code) {
        if (list == null || code == null)
            return null;

        // Linear search returning the first flag whose code matches; a null list, null code or no
        // match gives null.
        for (ChatMessageFlag flag : list) {
            if (code.equals(flag.code)) {
                return flag;
            }
        }
        return null;
    }

    /**
     * 获取消息中包含的标签
     */
    public static TreeSet<String> getFlag(String msg) {
        if (msg == null)
            return null;
        TreeSet<String> list = new TreeSet<String>();
        // Captures the text between each [ and the next ]; "[]" never matches because at least one
        // character is required, so "[a] b [c] [a]" gives {a, c}.
        String regex = "\\[([^\\]]+)\\]";
        Matcher m = Pattern.compile(regex).matcher(msg);
        String value;
        while (m.find()) {
            if (!list.contains(m.group(1))) {
                value = m.group(1);
                if (LengthUtils.isNotEmpty(value)) {
                    list.add(value);
                }
            }
        }
        // An empty result is reported as null, which is what parserMsgFlag checks for.
        if (list.size() == 0) {
            list = null;
        }
        return list;
    }

}
