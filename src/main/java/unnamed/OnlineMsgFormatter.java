/*
 * Builds the HTML text of each online KTV chat event. buildMessage casts the event to the entity
 * class matching its type, pulls out nicknames, song names, scores and gift names, and joins them
 * with fixed Chinese phrases. Nicknames are shortened with a limit of 8 and HTML-escaped, then
 * coloured by colorText; song and gift names are escaped too. Start and end of singing share
 * buildStartSingText and buildSingEndedText. An empty string means a required name was empty; null
 * means an expected nested object was null or the type has no case.
 */
package unnamed;

import android.text.TextUtils;

import com.iflytek.ihoupopstarclient.nodejs.response.EntityBase;
import com.iflytek.ihoupopstarclient.nodejs.response.MessageSentMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SingEndedEntityMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongAddedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongChangedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.UserJoinedMsg;
import com.iflytek.onlinektv.entity.ESongResType;
import com.iflytek.onlinektv.interaction.items.OnlineKtvChatItem;
import com.iflytek.onlinektv.interaction.items.SendGiftEntity;

public final class OnlineMsgFormatter
{
    /**
     * The field is public and not final, so other code can change the nickname colour used by
     * every message built afterwards.
     */
    public static String highlightColor = "#19b1ca";
    public static String accentColor = "#e0367f";

    public static String buildMessage(OnlineKtvChatItem.OnlineMsgType msgType,
            EntityBase data)
    {
        // The caller must pass the entity subclass that matches msgType; a mismatch throws
        // ClassCastException at the cast in that case.
        switch (msgType)
        {
            // 用户进入房间消息
            case MSG_ENTER_ROOM:
                // Example: the nickname 小明 gives 欢迎<font color = '#19b1ca'>小明</font>进入房间.
                UserJoinedMsg userJoinedMsg = (UserJoinedMsg) data;
                String userName = userJoinedMsg.getClient().getUser().getNickName();
                if (AppUtils2.isEmpty(userName))
                {
                    return "";
                }
                // The name is shortened before htmlEncode, so the limit of 8 counts the visible
                // characters rather than entity text such as &amp;, and no entity can be cut in
                // half.
                userName = TextUtils.htmlEncode(AppUtils.ellipsize(userName, 8));
                return "欢迎" + colorText(highlightColor, userName) + "进入房间";


            case MSG_PUBLIC:
                // 公聊消息
                MessageSentMsg publicMsg = (MessageSentMsg) data;
                userName = publicMsg.getmOwnClient().getUser().getNickName();
                if (AppUtils2.isEmpty(userName))
                {
                    return "";
                }
                userName = TextUtils.htmlEncode(AppUtils.ellipsize(userName, 8));
                // Only the coloured sender name is returned; the message body is not part of this
                // string.
                return colorText(highlightColor, userName);

            case MSG_PRIVATE:
                // 私聊消息
                MessageSentMsg privateMsg = (MessageSentMsg) data;
                userName = privateMsg.getmOwnClient().getUser().getNickName();
                // Private messages need both the own-client name and the client-info name, and an
                // empty value in either gives an empty string. Example: A and B give coloured A +
                // 对 + coloured B + 说：.
                String userName2 = privateMsg.getClientInfo().getUser()
                        .getNickName();
                if (AppUtils2.isEmpty(userName) || AppUtils2.isEmpty(userName2))
                {
                    return "";
                }
                userName = TextUtils.htmlEncode(AppUtils.ellipsize(userName, 8));
                userName2 = TextUtils.htmlEncode(AppUtils.ellipsize(userName2, 8));
                return colorText(highlightColor, userName) + "对"
                        + colorText(highlightColor, userName2) + "说：";

            case MSG_SELECT_SONG:
                // 某个用户点歌
                SongAddedMsg selectSong = (SongAddedMsg) data;
                userName = selectSong.getSongItemInfos().getOwnClient().getUser()
                        .getNickName();
                String songName = selectSong.getSongItemInfos().getSongInfo()
                        .getSongName();
                // The song type decides whether the 【高潮版】 marker is added inside the 『』 brackets.
                int songType = selectSong.getSongItemInfos().getSongInfo()
                        .getType();
                if (AppUtils2.isEmpty(userName) || AppUtils2.isEmpty(songName))
                {
                    return "";
                }
                userName = TextUtils.htmlEncode(AppUtils.ellipsize(userName, 8));
                songName = TextUtils.htmlEncode(songName);
                // Only the CLIMAX type gets the marker; every other type, CHALLENGE included,
                // prints the plain song name.
                if (songType == ESongResType.CLIMAX.getValue())
                {
                    // 是高潮版歌曲
                    return colorText(highlightColor, userName) + "点了一首『"
                            + songName + "【高潮版】』";
                } else
                {
                    // 不是高潮版歌曲
                    return colorText(highlightColor, userName) + "点了一首『"
                            + songName + "』";
                }

            case MSG_BEING_CHALLENGED:
                // 某个用户被挑战
                if (((SongChangedMsg) data).getSongItemInfo().getChaClient() == null)
                {
                    return null;
                }
                if (((SongChangedMsg) data).getSongItemInfo().getChaClient()
                        .getUser() == null)
                {
                    return null;
                }
                String challenger = ((SongChangedMsg) data).getSongItemInfo()
                        .getChaClient().getUser().getNickName();
                String currLineUser = ((SongChangedMsg) data).getSongItemInfo()
                        .getOwnClient().getUser().getNickName();
                songName = ((SongChangedMsg) data).getSongItemInfo()
                        .getSongInfo().getSongName();
                songType = ((SongChangedMsg) data).getSongItemInfo()
                        .getSongInfo().getType();
                // All three of the challenger name, the current owner name and the song name must
                // be non-empty before anything is formatted.
                if (AppUtils2.isEmpty(challenger)
                        || AppUtils2.isEmpty(currLineUser)
                        || AppUtils2.isEmpty(songName))
                {
                    return "";
                }
                challenger = TextUtils.htmlEncode(AppUtils.ellipsize(challenger, 8));
                currLineUser = TextUtils.htmlEncode(AppUtils.ellipsize(currLineUser, 8));
                songName = TextUtils.htmlEncode(songName);
                if (songType == ESongResType.CLIMAX.getValue())
                {
                    // 是高潮版歌曲
                    return "吼吼，"
                            + colorText(highlightColor, challenger) + "对"
                            + colorText(highlightColor, currLineUser) + "点的『"
                            + songName + "【高潮版】』发起了斗歌挑战";
                } else
                {
                    // 不是高潮版歌曲
                    return "吼吼，"
                            + colorText(highlightColor, challenger) + "对"
                            + colorText(highlightColor, currLineUser) + "点的『"
                            + songName + "』发起了斗歌挑战";
                }

            // Builds the start line from the song owner's nickname, the song name and the song
            // type.
            case MSG_OWNER_START_SING:
                // 某个单曲演唱开始
                return buildStartSingText(
                        ((SongChangedMsg) data).getSongItemInfo().getOwnClient()
                                .getUser().getNickName(),
                        ((SongChangedMsg) data).getSongItemInfo()
                                .getSongInfo().getSongName(),
                        ((SongChangedMsg) data).getSongItemInfo().getSongInfo()
                                .getType());


            case MSG_CHALLENGER_START_SING:
                // 挑战者开始演唱
                if (((SongChangedMsg) data).getSongItemInfo().getChaClient().getUser() == null)
                {
                    return null;
                }
                return buildStartSingText(
                        ((SongChangedMsg) data).getSongItemInfo().getChaClient()
                                .getUser().getNickName(),
                        ((SongChangedMsg) data).getSongItemInfo()
                                .getSongInfo().getSongName(),
                        ((SongChangedMsg) data).getSongItemInfo().getSongInfo()
                                .getType());


            // 业务类消息
            case MSG_SINGLE_SING_OVER:
                // 某个单曲演唱结束
            case MSG_CHA_SING_OVER:
                // 挑战者演唱结束
            case MSG_OWNER_SING_OVER:
                // 点歌者演唱结束
                if (msgType == OnlineKtvChatItem.OnlineMsgType.MSG_SINGLE_SING_OVER
                        && ((SingEndedEntityMsg) data).getSongItemInfoWithResult() == null)
                {
                    // 单曲演唱结束的消息结构体中必须有songItemInfoWithResult 否则return
                    return null;
                }
                String text = "";

                // Owner results read getLrSingleSingResult and challenger results read
                // getRrSingleSingResult, both from the same song item with its song info.
                if (msgType == OnlineKtvChatItem.OnlineMsgType.MSG_OWNER_SING_OVER)
                {
                    // 点歌者的演唱结果 使用SongItemInfoWithResult的字段就可以了
                    if (((SingEndedEntityMsg) data).getSongItemInfoWithResult()
                            .getmOwnClient().getUser() == null)
                    {
                        return null;
                    }
                    return buildSingEndedText(
                            ((SingEndedEntityMsg) data)
                                    .getSongItemInfoWithResult().getmOwnClient()
                                    .getUser().getNickName(),
                            ((SingEndedEntityMsg) data)
                                    .getSongItemInfoWithResult().getmSongInfo()
                                    .getSongName(),
                            ((SingEndedEntityMsg) data)
                                    .getSongItemInfoWithResult()
                                    .getLrSingleSingResult().getS(),
                            ((SingEndedEntityMsg) data)
                                    .getSongItemInfoWithResult()
                                    .getLrSingleSingResult().getCt(),
                            ((SingEndedEntityMsg) data)
                                    .getSongItemInfoWithResult().getmSongInfo()
                                    .getType());
                } else if (msgType == OnlineKtvChatItem.OnlineMsgType.MSG_CHA_SING_OVER)
                {
                    // 挑战者的演唱结果 使用RRSingleSingResult来处理
                    if (((SingEndedEntityMsg) data)
                            .getSongItemInfoWithResult().getmChaClient()
                            .getUser() == null)
                    {
                        return null;
                    }
                    return buildSingEndedText(
                            ((SingEndedEntityMsg) data)
                                    .getSongItemInfoWithResult().getmChaClient()
                                    .getUser().getNickName(),
                            ((SingEndedEntityMsg) data)
                                    .getSongItemInfoWithResult().getmSongInfo()
                                    .getSongName(),
                            ((SingEndedEntityMsg) data)
                                    .getSongItemInfoWithResult()
                                    .getRrSingleSingResult().getS(),
                            ((SingEndedEntityMsg) data)
                                    .getSongItemInfoWithResult()
                                    .getRrSingleSingResult().getCt(),
                            ((SingEndedEntityMsg) data)
                                    .getSongItemInfoWithResult().getmSongInfo()
                                    .getType());
                } else if (msgType == OnlineKtvChatItem.OnlineMsgType.MSG_SINGLE_SING_OVER)
                {

                    // For CHALLENGE or CLIMAX songs the owner's score is passed through. Other
                    // single songs pass -1, so buildSingEndedText leaves out the score but still
                    // reports the gift count.
                    if (ESongResType.CHALLENGE.getValue() == ((SingEndedEntityMsg) data)
                            .getSongItemInfoWithResult().getmSongInfo()
                            .getType()
                            || ESongResType.CLIMAX.getValue() == ((SingEndedEntityMsg) data)
                                    .getSongItemInfoWithResult().getmSongInfo()
                                    .getType())
                    {
                        // 该单曲是挑战歌曲或者高潮版歌曲
                        text = buildSingEndedText(
                                ((SingEndedEntityMsg) data)
                                        .getSongItemInfoWithResult()
                                        .getmOwnClient().getUser()
                                        .getNickName(),
                                ((SingEndedEntityMsg) data)
                                        .getSongItemInfoWithResult()
                                        .getmSongInfo().getSongName(),
                                ((SingEndedEntityMsg) data)
                                        .getSongItemInfoWithResult()
                                        .getLrSingleSingResult().getS(),
                                ((SingEndedEntityMsg) data)
                                        .getSongItemInfoWithResult()
                                        .getLrSingleSingResult().getCt(),
                                ((SingEndedEntityMsg) data)
                                        .getSongItemInfoWithResult()
                                        .getmSongInfo().getType());
                    } else
                    {
                        // 该单曲不是挑战歌曲或者高潮版歌曲
                        text = buildSingEndedText(
                                ((SingEndedEntityMsg) data)
                                        .getSongItemInfoWithResult()
                                        .getmOwnClient().getUser()
                                        .getNickName(),
                                ((SingEndedEntityMsg) data)
                                        .getSongItemInfoWithResult()
                                        .getmSongInfo().getSongName(),
                                -1,
                                ((SingEndedEntityMsg) data)
                                        .getSongItemInfoWithResult()
                                        .getLrSingleSingResult().getCt(),
                                ((SingEndedEntityMsg) data)
                                        .getSongItemInfoWithResult()
                                        .getmSongInfo().getType());
                    }

                    return text;
                }
                // The three branches above cover every type that can reach this block, so leaving
                // the switch here ends in the null return below.
                break;
            case MSG_GIFT_PUBLIC:
                // 在聊天频道公聊广播礼物
                SendGiftEntity sendGiftMsgPublic = (SendGiftEntity) data;
                // An empty gift name gives an empty string; no user name is read for public gift
                // lines.
                if (AppUtils2.isEmpty(sendGiftMsgPublic.getGiftName()))
                {
                    return "";
                }
                // The line holds only the escaped gift name after a fixed prefix with spaces; the
                // sender is not part of it.
                return "送出了   " + TextUtils.htmlEncode(sendGiftMsgPublic.getGiftName());

            case MSG_GIFT_PRIVATE:
                // 在聊天频道私聊广播礼物
                SendGiftEntity sendGiftMsg = (SendGiftEntity) data;
                // getCha() must be non-null; its nickname, shown after 送给, and the gift name must
                // both be non-empty.
                if (AppUtils2.isEmpty(sendGiftMsg.getCha().getNickName())
                        || AppUtils2.isEmpty(sendGiftMsg.getGiftName()))
                {
                    return "";
                }
                userName = TextUtils.htmlEncode(AppUtils.ellipsize(sendGiftMsg.getCha()
                        .getNickName(), 8));
                return "送给" + colorText(highlightColor, userName) + "  "
                        + TextUtils.htmlEncode(sendGiftMsg.getGiftName());
        }
        // Reached by any type with no case above and by the break in the sing-over block.
        return null;
    }

    /*** 单曲演唱结束的消息构建 */
    private static String buildSingEndedText(String userName, String songName,
            double score, int givenPresents, int songType)
    {
        // Example: user 小明, song 晴天, score 87.4, 3 gifts and a non-climax type give coloured 小明 +
        // 演唱了一首『晴天』，获得87分，共收获3份礼物. A score of -1 drops the 获得…分 part.
        if (AppUtils2.isEmpty(userName) || AppUtils2.isEmpty(songName))
        {
            return "";
        }
        userName = TextUtils.htmlEncode(AppUtils.ellipsize(userName, 8));
        songName = TextUtils.htmlEncode(songName);
        String text = "";
        if (songType == ESongResType.CLIMAX.getValue())
        {
            // 是高潮版歌曲
            text = "" + colorText(highlightColor, userName)
                    + "演唱了一首『" + songName
                    + "【高潮版】』";
        } else
        {
            // 不是高潮版歌曲
            text = colorText(highlightColor, userName) + "演唱了一首『"
                    + songName + "』";
        }
        // 歌曲的演唱有可能不打分因此当事件没有传回分数的时候不显示分数
        if (score >= 0d)
        {
            // Math.rint rounds halves to even, so 87.5 becomes 88 but 86.5 becomes 86.
            text += "，获得" + (int) Math.rint(score) + "分";
        }
        // The gift count is always added, even when it is 0.
        text += "，共收获" + givenPresents + "份礼物";
        return text;
    }

    /*** 单曲演唱开始的消息构建 */
    private static String buildStartSingText(String userName, String songName,
            int songType)
    {
        // Example: 小明, 晴天 and the CLIMAX type give coloured 小明 + 开始演唱『晴天【高潮版】』.
        if (AppUtils2.isEmpty(userName) || AppUtils2.isEmpty(songName))
        {
            return "";
        }
        userName = TextUtils.htmlEncode(AppUtils.ellipsize(userName, 8));
        songName = TextUtils.htmlEncode(songName);
        if (songType == ESongResType.CLIMAX.getValue())
        {
            // 是高潮版歌曲
            return colorText(highlightColor, userName) + "开始演唱『"
                    + songName + "【高潮版】』";
        } else
        {
            // 不是高潮版歌曲
            return colorText(highlightColor, userName) + "开始演唱『"
                    + songName + "』";
        }
    }

    public static String colorText(String color, String str)
    {
        // Produces for example <font color = '#19b1ca'>小明</font>. Both arguments are inserted as
        // given, so callers escape str first, as buildMessage does.
        return String.format("<font color = '%s'>%s</font>", color, str);
    }
}
