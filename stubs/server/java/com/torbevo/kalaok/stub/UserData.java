/*
 * Stand-in data: the users that the stand-in servers know (accounts, profiles, positions).
 * Shared by the services of every area, so a room's users and a chat's partner are real accounts.
 */
package com.torbevo.kalaok.stub;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UserData {

    public static class User {
        public final int uid;
        public final String account;
        public String password;
        public String utoken;
        public String username;
        /** 1 man, 2 woman, 3 secret, as the app reads it. */
        public int sex;
        public long birthday;
        public String sign = "";
        public String avatar = "";
        /** "new" until the profile is completed. */
        public String uType;
        public double latitude;
        public double longitude;
        /** The uids this user follows; two users who follow each other are friends. */
        public final Set<Integer> follows = new LinkedHashSet<>();
        /** The profile's photos, in the owner's order (ProfileServices); an uploaded photo joins them. */
        public final List<Photo> photos = new ArrayList<>();
        /** Privacy settings, as YinSiSettingActivity's rows number them: messages from strangers' groups 0/1, who may invite 0/1/2. */
        public int msgRcvOpt;
        public int groupJoinOpt;
        /** The uids this user has put on the blacklist. */
        public final Set<Integer> blacklist = new LinkedHashSet<>();
        /** The K-coin balance (CoinServices). */
        public int kCoin;

        User(int uid, String account, String password, String username, int sex, long birthday, String uType,
                double dLat, double dLon) {
            this.uid = uid;
            this.account = account;
            this.password = password;
            this.username = username;
            this.sex = sex;
            this.birthday = birthday;
            this.uType = uType;
            this.latitude = KtvData.CENTER_LATITUDE + dLat;
            this.longitude = KtvData.CENTER_LONGITUDE + dLon;
        }
    }

    /** A profile photo: its id and the thumbnail and full picture addresses. */
    public static class Photo {
        public final int pid;
        public final String pic;
        public final String bigPic;
        /** The room visit (a footmark's roomOpenLogId) in which it was saved, 0 when none. */
        public int visit;

        public Photo(int pid, String pic, String bigPic) {
            this.pid = pid;
            this.pic = pic;
            this.bigPic = bigPic;
        }
    }

    public final List<User> users = new ArrayList<>();

    public UserData() {
        users.add(new User(1001, "lily@example.com", "lily123", "Lily", 2, 694224000L, "old", 0.003, 0.004));
        users.add(new User(1002, "tom@example.com", "tom123", "Tom", 1, 631152000L, "old", -0.004, 0.010));
        users.add(new User(1003, "mei@example.com", "mei123", "小美", 2, 725846400L, "old", 0.010, -0.006));
        users.add(new User(1004, "jack@example.com", "jack123", "Jack", 1, 662688000L, "old", 0.020, 0.015));
        users.add(new User(1005, "new@example.com", "new123", "newcomer", 3, 0L, "new", 0.001, 0.001));
    }

    public User byUid(int uid) {
        for (User u : users) {
            if (u.uid == uid) {
                return u;
            }
        }
        return null;
    }

    public User byAccount(String account) {
        for (User u : users) {
            if (u.account.equalsIgnoreCase(account)) {
                return u;
            }
        }
        return null;
    }
}
