/*
 * Stand-in data for ApiServer (the app's JSON API): made-up singers, their songs and the song
 * topics, and the queue of ordered songs of each room (keyed by ktvCode and roomCode); for the other
 * version's song picking also the songs each room has sung and how its player stands, each user's
 * favourite and ordered songs, and who sang a song with what score.
 */
package com.torbevo.kalaok.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SongData {

    public static final String MAN = "男歌手";
    public static final String WOMAN = "女歌手";
    public static final String GROUP = "组合";
    /** The languages, as the singer tab sends them. */
    public static final String CHINESE = "华语";
    public static final String WESTERN = "欧美";
    public static final String JAPANESE_KOREAN = "日韩";

    public static class Singer {
        public final String singerNo;
        public final String name;
        /** Initial of the name (its pinyin for Chinese names), upper case. */
        public final String letter;
        public final String type;
        public final String lang;

        Singer(String singerNo, String name, String letter, String type, String lang) {
            this.singerNo = singerNo;
            this.name = name;
            this.letter = letter;
            this.type = type;
            this.lang = lang;
        }
    }

    public static class Song {
        public final String sid;
        public final String name;
        public final Singer singer;
        /** 1 to 5 stars */
        public final int difficulty;
        /** Whether the box can score the singing of it. */
        public final boolean canEvaluating;
        /** How popular it is, for "guess you like". */
        public final int hot;
        /** 2 when the song has an MV, else 1. */
        public int songType = 1;

        Song(String sid, String name, Singer singer, int difficulty, boolean canEvaluating, int hot) {
            this.sid = sid;
            this.name = name;
            this.singer = singer;
            this.difficulty = difficulty;
            this.canEvaluating = canEvaluating;
            this.hot = hot;
        }
    }

    public static class Topic {
        public final int tid;
        public final String name;
        public final List<Song> songs = new ArrayList<>();

        Topic(int tid, String name) {
            this.tid = tid;
            this.name = name;
        }
    }

    /** One ordered song in a room's queue. */
    public static class Order {
        public final String rid;
        public final Song song;
        /** Who ordered the song; null for a guest. */
        public UserData.User user;

        Order(String rid, Song song) {
            this.rid = rid;
            this.song = song;
        }
    }

    /** How a room's player stands, as the play controls leave it. */
    public static class Player {
        public boolean paused;
        public boolean muted;
        /** The original voice instead of the accompaniment. */
        public boolean original;
        public int volume = 10;
        public int micVolume = 10;
        /** The last control type received. */
        public int lastType;
    }

    /** One singing of a song: who sang it, when (seconds since 1970) and the score. */
    public static class Singing {
        public final Song song;
        public final int uid;
        public final long time;
        public final int score;

        Singing(Song song, int uid, long time, int score) {
            this.song = song;
            this.uid = uid;
            this.time = time;
            this.score = score;
        }
    }

    public final List<Singer> singers = new ArrayList<>();
    public final List<Singing> singings = new ArrayList<>();
    /** The lines of each song's lyrics, by sid; each line is sung in LINE_SECONDS. */
    public final Map<String, List<String>> lyrics = new HashMap<>();
    public static final double LINE_SECONDS = 4.0;
    private final Map<String, List<Song>> sung = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<Integer, List<Song>> favourites = new HashMap<>();
    private final Map<Integer, List<Song>> history = new HashMap<>();
    public final List<Song> songs = new ArrayList<>();
    public final List<Topic> topics = new ArrayList<>();
    private final Map<String, List<Order>> queues = new HashMap<>();
    private int nextRid = 1;

    public SongData() {
        Singer lin = singer("林一凡", "L", MAN, CHINESE);
        Singer zhou = singer("周明轩", "Z", MAN, CHINESE);
        Singer chen = singer("陈浩", "C", MAN, CHINESE);
        Singer li = singer("李小雨", "L", WOMAN, CHINESE);
        Singer wang = singer("王晴", "W", WOMAN, CHINESE);
        Singer sun = singer("孙悦然", "S", WOMAN, CHINESE);
        Singer gao = singer("高远", "G", MAN, CHINESE);
        Singer stars = singer("星空乐队", "X", GROUP, CHINESE);
        Singer blues = singer("蓝调组合", "L", GROUP, CHINESE);
        Singer adam = singer("Adam Brooks", "A", MAN, WESTERN);
        Singer bella = singer("Bella Stone", "B", WOMAN, WESTERN);
        Singer clara = singer("Clara Moon", "C", WOMAN, WESTERN);
        Singer owls = singer("The Night Owls", "T", GROUP, WESTERN);
        Singer jin = singer("金泰民", "J", MAN, JAPANESE_KOREAN);
        Singer sato = singer("佐藤美咲", "Z", WOMAN, JAPANESE_KOREAN);
        Singer sakura = singer("樱花少女", "Y", GROUP, JAPANESE_KOREAN);

        Topic love = topic("经典情歌");
        Topic graduation = topic("毕业季");
        Topic summer = topic("夏日派对");

        song("晴天之后", lin, 3, true, 88);
        song("月亮代表我", lin, 2, true, 95, love);
        song("远方的风", lin, 4, false, 40);
        song("夜空中的光", zhou, 3, true, 77);
        song("雨中漫步", zhou, 2, false, 35);
        song("海边的约定", chen, 3, false, 52);
        song("爱的回声", chen, 4, true, 64, love);
        song("小雨点", li, 1, true, 58);
        song("月光下的舞", li, 3, false, 47, love);
        song("爱如潮汐", li, 4, true, 81, love);
        song("晴空万里", wang, 2, false, 44, summer);
        song("给未来的信", wang, 3, true, 69, graduation);
        song("城市的夜", sun, 3, false, 38);
        song("蝴蝶飞过", sun, 2, true, 55, love);
        song("山的那边", gao, 4, false, 30);
        song("朋友一生", gao, 2, true, 90, graduation);
        song("追光者", stars, 3, true, 85, graduation);
        song("青春纪念册", stars, 2, false, 73, graduation);
        song("蓝色心情", blues, 3, false, 33);
        song("老街", blues, 2, false, 29);
        song("Summer Road", adam, 3, true, 61, summer);
        song("Hold On", adam, 2, false, 42);
        song("Moonlight", bella, 3, true, 66, love);
        song("Paper Hearts", bella, 2, false, 37);
        song("Falling Stars", clara, 4, true, 59);
        song("Sweet Rain", clara, 2, false, 34, summer);
        song("Midnight Drive", owls, 3, false, 48, summer);
        song("Home Again", owls, 2, true, 51, graduation);
        song("星之梦", jin, 3, true, 46);
        song("樱花雨", sato, 2, true, 63);
        song("夏日祭", sato, 3, false, 57, summer);
        song("花火之夜", sakura, 2, false, 49, summer);
        song("心跳", sakura, 3, true, 54);

        // 月亮代表我 and 追光者 have an MV
        songs.get(1).songType = 2;
        songs.get(16).songType = 2;

        // who has sung 月亮代表我 and 追光者 (UserData's accounts), with the score; the last one today
        long day = 86400L;
        long now = System.currentTimeMillis() / 1000L;
        singings.add(new Singing(songs.get(1), 1002, now - 2 * day, 92));
        singings.add(new Singing(songs.get(1), 1003, now - 5 * day, 88));
        singings.add(new Singing(songs.get(1), 1004, now - 9 * day, 75));
        singings.add(new Singing(songs.get(16), 1001, now - 3 * day, 81));
        singings.add(new Singing(songs.get(16), 1002, now - 3600, 90));

        lyrics.put("S002", java.util.Arrays.asList("窗外的月亮", "照着回家的路", "我把心事说给风听"));
        lyrics.put("S017", java.util.Arrays.asList("Run to the light", "追着远方的光"));
        // every other song's lyrics: its name, then its singer's
        for (Song s : songs) {
            lyrics.putIfAbsent(s.sid, java.util.Arrays.asList(s.name, s.singer.name));
        }
    }

    private Singer singer(String name, String letter, String type, String lang) {
        Singer s = new Singer(String.format(Locale.ROOT, "G%03d", singers.size() + 1), name, letter, type, lang);
        singers.add(s);
        return s;
    }

    private Topic topic(String name) {
        Topic t = new Topic(topics.size() + 1, name);
        topics.add(t);
        return t;
    }

    private void song(String name, Singer singer, int difficulty, boolean canEvaluating, int hot, Topic... in) {
        Song s = new Song(String.format(Locale.ROOT, "S%03d", songs.size() + 1), name, singer, difficulty,
                canEvaluating, hot);
        songs.add(s);
        for (Topic t : in) {
            t.songs.add(s);
        }
    }

    public Song song(String sid) {
        for (Song s : songs) {
            if (s.sid.equals(sid)) {
                return s;
            }
        }
        return null;
    }

    public Topic topic(int tid) {
        for (Topic t : topics) {
            if (t.tid == tid) {
                return t;
            }
        }
        return null;
    }

    /** The songs ordered in a room, first the one singing now; a copy. */
    public synchronized List<Order> queue(String ktvCode, String roomCode) {
        List<Order> queue = queues.get(ktvCode + "/" + roomCode);
        return queue == null ? new ArrayList<>() : new ArrayList<>(queue);
    }

    /** Puts the song at the end of the room's queue. */
    public synchronized Order order(String ktvCode, String roomCode, Song song) {
        Order o = new Order(String.valueOf(nextRid++), song);
        queues.computeIfAbsent(ktvCode + "/" + roomCode, k -> new ArrayList<>()).add(o);
        return o;
    }

    /** The room's queue itself. */
    private List<Order> roomQueue(String ktvCode, String roomCode) {
        return queues.computeIfAbsent(ktvCode + "/" + roomCode, k -> new ArrayList<>());
    }

    /** Moves the order one place up the room's queue, never before the song sung now; false if it isn't queued. */
    public synchronized boolean moveUp(String ktvCode, String roomCode, String rid) {
        List<Order> queue = roomQueue(ktvCode, roomCode);
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).rid.equals(rid)) {
                if (i > 1) {
                    queue.add(i - 1, queue.remove(i));
                }
                return true;
            }
        }
        return false;
    }

    /** Takes the order out of the room's queue; false if it isn't queued. */
    public synchronized boolean remove(String ktvCode, String roomCode, String rid) {
        return roomQueue(ktvCode, roomCode).removeIf(o -> o.rid.equals(rid));
    }

    /** Makes the order the song sung now; false if it isn't queued. */
    public synchronized boolean playNow(String ktvCode, String roomCode, String rid) {
        List<Order> queue = roomQueue(ktvCode, roomCode);
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).rid.equals(rid)) {
                queue.add(0, queue.remove(i));
                return true;
            }
        }
        return false;
    }

    /** The song sung now ends: it joins the room's sung songs, the next one begins. Null if none was sung. */
    public synchronized Song finish(String ktvCode, String roomCode) {
        List<Order> queue = roomQueue(ktvCode, roomCode);
        if (queue.isEmpty()) {
            return null;
        }
        Song s = queue.remove(0).song;
        sung.computeIfAbsent(ktvCode + "/" + roomCode, k -> new ArrayList<>()).add(0, s);
        return s;
    }

    /** The songs the room has sung, the latest first; a copy. */
    public synchronized List<Song> sung(String ktvCode, String roomCode) {
        return new ArrayList<>(sung.getOrDefault(ktvCode + "/" + roomCode, new ArrayList<>()));
    }

    public synchronized Player player(String ktvCode, String roomCode) {
        return players.computeIfAbsent(ktvCode + "/" + roomCode, k -> new Player());
    }

    /** The user's favourite songs, the latest first; the list itself. */
    public synchronized List<Song> favourites(int uid) {
        return favourites.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** The songs the user ordered, the latest first, each once; the list itself. */
    public synchronized List<Song> history(int uid) {
        return history.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    public synchronized void ordered(int uid, Song song) {
        List<Song> mine = history(uid);
        mine.remove(song);
        mine.add(0, song);
    }
}
