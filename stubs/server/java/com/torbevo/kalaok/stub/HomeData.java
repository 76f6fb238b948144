/*
 * Stand-in data for the home screen's menu rows (HomeServices): each user's red packs.
 */
package com.torbevo.kalaok.stub;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives each user four red packs, numbered from 1, set so that type() first gives 0, 0, 1 and 2:
 * two ending later, one used, one ended unused.
 */
public class HomeData {

    public static class RedPack {
        public final int id;
        public final int uid;
        public final String title;
        public final KtvData.Venue venue;
        public final int kCoin;
        /** Seconds since 1970. */
        public final long endTime;
        public boolean used;

        RedPack(int id, int uid, String title, KtvData.Venue venue, int kCoin, long endTime, boolean used) {
            this.id = id;
            this.uid = uid;
            this.title = title;
            this.venue = venue;
            this.kCoin = kCoin;
            this.endTime = endTime;
            this.used = used;
        }

        /** 0 not used yet, 1 used, 2 expired unused. */
        public int type(long now) {
            return used ? 1 : endTime < now ? 2 : 0;
        }
    }

    public final List<RedPack> redPacks = new ArrayList<>();

    public HomeData(KtvData ktv, UserData users) {
        long now = System.currentTimeMillis() / 1000;
        long day = 24 * 3600;
        int id = 1;
        for (UserData.User u : users.users) {
            redPacks.add(new RedPack(id++, u.uid, "欢唱红包", ktv.venues.get(0), 20, now + 30 * day, false));
            redPacks.add(new RedPack(id++, u.uid, "新人红包", ktv.venues.get(1), 10, now + 7 * day, false));
            redPacks.add(new RedPack(id++, u.uid, "周末红包", ktv.venues.get(2), 15, now - 2 * day, true));
            redPacks.add(new RedPack(id++, u.uid, "节日红包", ktv.venues.get(3), 30, now - 5 * day, false));
        }
    }
}
