/*
 * Stand-in data for the K-friends pages: who follows whom (kept on UserData's users) and the KTV
 * rooms where users sang together, the "met in a room" page.
 */
package com.torbevo.kalaok.stub;

import java.util.ArrayList;
import java.util.List;

public class KFriendData {

    /** Users who were in one room of a venue at one time. */
    public static class Meeting {
        public final KtvData.Venue venue;
        /** Seconds since 1970. */
        public final long time;
        public final List<Integer> uids = new ArrayList<>();

        Meeting(KtvData.Venue venue, long time, int... uids) {
            this.venue = venue;
            this.time = time;
            for (int uid : uids) {
                this.uids.add(uid);
            }
        }
    }

    public final UserData users;
    public final List<Meeting> meetings = new ArrayList<>();
    /** When the users' positions were last updated: when the stand-in started, in seconds. */
    public final long gisUpdate = System.currentTimeMillis() / 1000L;

    public KFriendData(UserData users, KtvData ktv) {
        this.users = users;
        // Lily and Tom are friends, Lily follows 小美, Jack is Lily's fan, 小美 and Jack are friends
        follow(1001, 1002);
        follow(1002, 1001);
        follow(1001, 1003);
        follow(1004, 1001);
        follow(1003, 1004);
        follow(1004, 1003);
        meetings.add(new Meeting(ktv.venues.get(0), gisUpdate - 2 * 86400L, 1001, 1002, 1003));
        meetings.add(new Meeting(ktv.venues.get(5), gisUpdate - 9 * 86400L, 1001, 1004));
        meetings.add(new Meeting(ktv.venues.get(3), gisUpdate - 20 * 86400L, 1003, 1004));
    }

    public void follow(int from, int to) {
        users.byUid(from).follows.add(to);
    }

    /**
     * The users related to uid by type: "BOTH" friends (they follow each other), "FROM" those uid
     * follows who do not follow back, "TO" fans whom uid does not follow back.
     */
    public List<UserData.User> related(int uid, String type) {
        UserData.User me = users.byUid(uid);
        List<UserData.User> list = new ArrayList<>();
        for (UserData.User u : users.users) {
            boolean mine = me.follows.contains(u.uid);
            boolean theirs = u.follows.contains(uid);
            if ("BOTH".equals(type) ? mine && theirs : "FROM".equals(type) ? mine && !theirs
                    : "TO".equals(type) && theirs && !mine) {
                list.add(u);
            }
        }
        return list;
    }

    /** How many follow the user. */
    public int fans(int uid) {
        int n = 0;
        for (UserData.User u : users.users) {
            if (u.follows.contains(uid)) {
                n++;
            }
        }
        return n;
    }

    /** The meetings that uid was at, the newest first. */
    public List<Meeting> meetingsOf(int uid) {
        List<Meeting> list = new ArrayList<>();
        for (Meeting m : meetings) {
            if (m.uids.contains(uid)) {
                list.add(m);
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }
}
