/*
 * Stand-in data for the K-coin services (CoinServices): each user's coin tasks, the coin goods for
 * sale, the trades opened to buy them, the gifts and the barrage wall. The balance itself is
 * UserData.User.kCoin, so the profile services report it too.
 */
package com.torbevo.kalaok.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CoinData {

    /** Task states as the app reads them: 1 open, 3 done and its reward waiting, 4 reward taken. */
    public static final int OPEN = 1;
    public static final int REWARD_WAITING = 3;
    public static final int FINISHED = 4;

    public static class Task {
        public final int taskid;
        public final int uid;
        public final String category;
        public final String taskName;
        public final int kCoin;
        public final int total;
        /** What the task's button does while it is open (CoinTaskItemView). */
        public final int actionType;
        public int complete;
        public int state;

        Task(int taskid, int uid, String category, String taskName, int kCoin, int total, int actionType,
                int complete) {
            this.taskid = taskid;
            this.uid = uid;
            this.category = category;
            this.taskName = taskName;
            this.kCoin = kCoin;
            this.total = total;
            this.actionType = actionType;
            this.complete = complete;
            this.state = complete >= total ? REWARD_WAITING : OPEN;
        }
    }

    /** Coins for sale; price in fen. A first-time offer can be bought once. */
    public static class Goods {
        public final String no;
        public final String name;
        public final int count;
        public final int price;
        public final String detail;
        public final boolean firstTimePay;

        Goods(String no, String name, int count, int price, String detail, boolean firstTimePay) {
            this.no = no;
            this.name = name;
            this.count = count;
            this.price = price;
            this.detail = detail;
            this.firstTimePay = firstTimePay;
        }
    }

    /** A purchase: waits for the buyer until Alipay's notice says it is paid. */
    public static class Trade {
        public final String tradeNo;
        public final int uid;
        public final Goods goods;
        public String status = "WAIT_BUYER_PAY";

        Trade(String tradeNo, int uid, Goods goods) {
            this.tradeNo = tradeNo;
            this.uid = uid;
            this.goods = goods;
        }
    }

    public static class Gift {
        public final int gid;
        public final String name;
        public final int kCoin;

        Gift(int gid, String name, int kCoin) {
            this.gid = gid;
            this.name = name;
            this.kCoin = kCoin;
        }
    }

    public static class Barrage {
        public final int id;
        public final int uid;
        public final String content;

        Barrage(int id, int uid, String content) {
            this.id = id;
            this.uid = uid;
            this.content = content;
        }
    }

    public final List<Task> tasks = new ArrayList<>();
    public final List<Goods> goods = new ArrayList<>();
    public final Map<String, Trade> trades = new LinkedHashMap<>();
    public final List<Gift> gifts = new ArrayList<>();
    public final List<Barrage> barrages = new ArrayList<>();
    /** The users who have used their first-time offer. */
    public final List<Integer> firstPaid = new ArrayList<>();

    public CoinData(UserData users) {
        int[] balances = {50, 100, 20, 0, 0};
        int id = 1;
        for (int i = 0; i < users.users.size(); i++) {
            UserData.User u = users.users.get(i);
            u.kCoin = balances[i % balances.length];
            tasks.add(new Task(id++, u.uid, "NEWBIE", "上传头像", 20, 1, 201, u.avatar.isEmpty() ? 0 : 1));
            tasks.add(new Task(id++, u.uid, "NEWBIE", "完善个人资料", 10, 1, 203, "new".equals(u.uType) ? 0 : 1));
            tasks.add(new Task(id++, u.uid, "DAILY", "进入包房点歌", 5, 3, 102, 0));
            tasks.add(new Task(id++, u.uid, "DAILY", "分享一次", 5, 1, 103, 0));
        }
        goods.add(new Goods("G100", "K币", 10, 100, "首充加送10K币", true));
        goods.add(new Goods("G600", "K币", 60, 600, "", false));
        goods.add(new Goods("G3000", "K币", 300, 3000, "", false));
        gifts.add(new Gift(1, "玫瑰", 1));
        gifts.add(new Gift(2, "啤酒", 5));
        gifts.add(new Gift(3, "话筒", 10));
        gifts.add(new Gift(4, "跑车", 200));
        barrages.add(new Barrage(1, 1002, "唱得真好"));
        barrages.add(new Barrage(2, 1003, "再来一首"));
    }

    public Task task(int taskid) {
        for (Task t : tasks) {
            if (t.taskid == taskid) {
                return t;
            }
        }
        return null;
    }

    public Goods goods(String no) {
        for (Goods g : goods) {
            if (g.no.equals(no)) {
                return g;
            }
        }
        return null;
    }

    public Gift gift(int gid) {
        for (Gift g : gifts) {
            if (g.gid == gid) {
                return g;
            }
        }
        return null;
    }
}
