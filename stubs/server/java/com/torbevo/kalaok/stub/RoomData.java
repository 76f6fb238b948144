/*
 * Stand-in data for the rooms of the KTV venues (KtvData): each room has the text of the QR code on
 * its table, a number to type instead, the users in it (UserData accounts) and the queue of their
 * songs, the first one sung now. Also the users' footmarks, the rooms they sang in.
 */
package com.torbevo.kalaok.stub;

import java.util.ArrayList;
import java.util.List;

public class RoomData {

    public static class Room {
        public final KtvData.Venue venue;
        public final String ktvCode;
        public final String roomCode;
        /** What the guests type instead of scanning, e.g. "101". */
        public final String roomNo;
        public final String roomName;
        /** The text of the QR code on the room's table. */
        public final String qrcode;
        public final List<UserData.User> users = new ArrayList<>();
        /** The songs queued, the first one sung now. */
        public final List<Turn> queue = new ArrayList<>();
        /** When the song sung now began, in seconds; the app's now-song check compares it. */
        public long songTime;
        /** The room's subject and the id of its theme (RoomSettingServices). */
        public String subject = "";
        public int themeId = DEFAULT_THEME;
        /** The room's group chat (RoomChatServices). */
        public final int groupId;

        Room(KtvData.Venue venue, int n) {
            this.venue = venue;
            this.ktvCode = venue.ktvCode;
            this.roomNo = String.valueOf(venue.id * 100 + n);
            this.roomCode = "R" + roomNo;
            this.roomName = roomNo + "号包房";
            this.qrcode = ktvCode + "-" + roomCode;
            this.groupId = 90000 + venue.id * 100 + n;
        }
    }

    /** A song in a room's queue and who sings it. */
    public static class Turn {
        public final UserData.User user;
        public final String songName;
        public final String singer;

        Turn(UserData.User user, String songName, String singer) {
            this.user = user;
            this.songName = songName;
            this.singer = singer;
        }
    }

    /** A visit of a user to a venue, with what the visit brought. */
    public static class FootMark {
        public final int uid;
        public final KtvData.Venue venue;
        /** Seconds since 1970. */
        public final long date;
        public int songs;
        public int strength;
        public int popularity;
        public int sendGift;
        public int receiveGift;

        FootMark(int uid, KtvData.Venue venue, long date) {
            this.uid = uid;
            this.venue = venue;
            this.date = date;
        }
    }

    /** The theme a room has until one is bought (RoomSettingServices). */
    public static final int DEFAULT_THEME = 1;

    /** Rooms per venue. */
    public static final int ROOMS = 2;

    public final UserData users;
    public final List<Room> rooms = new ArrayList<>();
    public final List<FootMark> footMarks = new ArrayList<>();

    public RoomData(KtvData ktv, UserData users) {
        this.users = users;
        long now = System.currentTimeMillis() / 1000L;
        for (KtvData.Venue v : ktv.venues) {
            for (int n = 1; n <= ROOMS; n++) {
                Room r = new Room(v, n);
                r.songTime = now - 60;
                rooms.add(r);
            }
        }
        // Tom sings in 星光KTV's room 101 with 小美 waiting; Jack sings alone in 102; the rest are empty
        Room r101 = rooms.get(0);
        enter(r101, users.byUid(1002), now);
        enter(r101, users.byUid(1003), now);
        r101.queue.add(new Turn(users.byUid(1002), "夜空中的光", "周明轩"));
        r101.queue.add(new Turn(users.byUid(1003), "海边的约定", "陈浩"));
        Room r102 = rooms.get(1);
        enter(r102, users.byUid(1004), now);
        r102.queue.add(new Turn(users.byUid(1004), "老街", "蓝调组合"));
        visit(1002, ktv.venues.get(1), now - 3 * 86400L, 6, 12, 30, 2, 5);
        visit(1002, ktv.venues.get(3), now - 10 * 86400L, 4, 8, 18, 0, 3);
        visit(1003, ktv.venues.get(0), now - 2 * 86400L, 3, 5, 22, 1, 4);
        visit(1004, ktv.venues.get(5), now - 9 * 86400L, 5, 9, 15, 3, 1);
        visit(1001, ktv.venues.get(5), now - 9 * 86400L, 2, 4, 10, 1, 0);
    }

    /** The room whose QR code text or number this is, or null. */
    public Room byCode(String code) {
        for (Room r : rooms) {
            if (r.qrcode.equals(code) || r.roomNo.equals(code)) {
                return r;
            }
        }
        return null;
    }

    public Room room(String ktvCode, String roomCode) {
        for (Room r : rooms) {
            if (r.ktvCode.equals(ktvCode) && r.roomCode.equals(roomCode)) {
                return r;
            }
        }
        return null;
    }

    /**
     * The user joins the room, leaving a footmark at its venue for today. A user is in one room at a
     * time: entering one leaves the one they were in.
     */
    public void enter(Room room, UserData.User user, long now) {
        for (Room other : rooms) {
            if (other != room) {
                other.users.remove(user);
            }
        }
        if (!room.users.contains(user)) {
            room.users.add(user);
        }
        for (FootMark f : footMarks) {
            if (f.uid == user.uid && f.venue == room.venue && now - f.date < 86400L) {
                return;
            }
        }
        footMarks.add(new FootMark(user.uid, room.venue, now));
    }

    public void leave(Room room, UserData.User user) {
        room.users.remove(user);
    }

    /** The song sung now is over: the next one in the queue begins, the sung one goes last. */
    public void nextSong(Room room) {
        if (!room.queue.isEmpty()) {
            room.queue.add(room.queue.remove(0));
        }
        room.songTime = Math.max(room.songTime + 1, System.currentTimeMillis() / 1000L);
    }

    /** The user's footmarks, the newest first. */
    public List<FootMark> footMarksOf(int uid) {
        List<FootMark> list = new ArrayList<>();
        for (FootMark f : footMarks) {
            if (f.uid == uid) {
                list.add(f);
            }
        }
        list.sort((a, b) -> Long.compare(b.date, a.date));
        return list;
    }

    /** The roomOpenLogId (1 + its index in footMarks) of the user's visit to the room they are in now, 0 when in none. */
    public int visitNow(UserData.User user) {
        for (Room r : rooms) {
            if (r.users.contains(user)) {
                for (FootMark f : footMarksOf(user.uid)) {
                    if (f.venue == r.venue) {
                        return footMarks.indexOf(f) + 1;
                    }
                }
            }
        }
        return 0;
    }

    /** Popularity, as profiles count it (ProfileServices): 10 for each fan, 1 for each photo. */
    public int popularity(UserData.User user) {
        int n = user.photos.size();
        for (UserData.User u : users.users) {
            if (u.follows.contains(user.uid)) {
                n += 10;
            }
        }
        return n;
    }

    /** Strength: what the user's singing brought. */
    public int strength(UserData.User user) {
        int n = 0;
        for (FootMark f : footMarksOf(user.uid)) {
            n += f.strength;
        }
        return n;
    }

    private void visit(int uid, KtvData.Venue venue, long date, int songs, int strength, int popularity,
            int sendGift, int receiveGift) {
        FootMark f = new FootMark(uid, venue, date);
        f.songs = songs;
        f.strength = strength;
        f.popularity = popularity;
        f.sendGift = sendGift;
        f.receiveGift = receiveGift;
        footMarks.add(f);
    }
}
