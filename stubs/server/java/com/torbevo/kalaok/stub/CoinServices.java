/*
 * Stand-in for the app's JSON API: K coins (the coin centre's tasks and goods, buying coins through
 * Alipay), gifts and the barrage wall, answered from CoinData; each user's balance is
 * UserData.User.kCoin.
 *   tasklist     {category NEWBIE/DAILY, page} -> the caller's tasks {taskid, taskName, kCoin, total,
 *                complete, state, actionType}; the avatar and profile tasks are done once the
 *                account has an avatar or a completed profile
 *   completeTask {taskid} -> takes a done task's reward: the balance grows by it; {state, kCoin}.
 *                A task not done, or whose reward was taken: 101
 *   getGoodsList {page, type KCOIN} -> the coins for sale {no, name, count, price (fen), detail,
 *                isFirstTimePay 1/0, available 1/0}
 *   createTrade  {goodsNo} -> {tradeNo, orderInfo}: a trade waiting for the buyer; orderInfo is what
 *                the Alipay SDK is handed, with the notify_url that its notice of payment goes to
 *   getTrade     {tradeNo} -> {tradeNo, tradeStatus WAIT_BUYER_PAY or TRADE_SUCCESS}
 *   POST /alipay/notify {out_trade_no, trade_status} -> TRADE_SUCCESS marks the trade paid and adds
 *                its coins to the buyer's balance, once. Coins come only this way.
 *   checkGift    {form} -> ok for a known sender
 *   giftList     {page} -> {gid, name, pic, kCoin (price)}
 *   sendGift     {form, gid, to} -> takes the gift's price from the sender's balance; {kCoin};
 *                a balance that can't pay for it: 104
 *   barrageList  {page} -> the barrage wall, oldest first {id, uid, content}
 *   sendBarrage  {barrageMessage} -> puts the message (a chat message's JSON, or text) on the wall
 * All but giftList and barrageList need the caller: uid and utoken of a login (in the signed
 * header or the plain form); else 102.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CoinServices {

    public static final int NO_SESSION = 102;
    public static final int NOT_ENOUGH_COINS = 104;

    private final ApiServer server;
    private final UserData users;
    public final CoinData data;
    private int trades = 1;
    private int barrageIds = 100;

    private CoinServices(ApiServer server, UserData users) {
        this.server = server;
        this.users = users;
        this.data = new CoinData(users);
    }

    public static CoinServices register(ApiServer api, UserData users) {
        CoinServices s = new CoinServices(api, users);
        api.register("tasklist", Signed.wrap(s::taskList));
        api.register("completeTask", Signed.wrap(s::completeTask));
        api.register("getGoodsList", Signed.wrap(s::goodsList));
        api.register("createTrade", Signed.wrap(s::createTrade));
        api.register("getTrade", Signed.wrap(s::getTrade));
        api.register("checkGift", Signed.wrap(s::checkGift));
        api.register("giftList", Signed.wrap(s::giftList));
        api.register("sendGift", Signed.wrap(s::sendGift));
        api.register("barrageList", Signed.wrap(s::barrageList));
        api.register("sendBarrage", Signed.wrap(s::sendBarrage));
        api.handle("/alipay/notify", s::notifyPaid);
        return s;
    }

    ApiServer.Reply taskList(Map<String, String> p) {
        synchronized (users) {
            UserData.User u = caller(p);
            if (u == null) {
                return ApiServer.Reply.error(NO_SESSION, "please log in");
            }
            List<CoinData.Task> mine = new ArrayList<>();
            for (CoinData.Task t : data.tasks) {
                // the profile's tasks are done once the profile has the avatar or is completed
                if (t.uid == u.uid && t.state == CoinData.OPEN
                        && (t.actionType == 201 && !u.avatar.isEmpty() || t.actionType == 203 && !"new".equals(u.uType))) {
                    t.complete = t.total;
                    t.state = CoinData.REWARD_WAITING;
                }
                if (t.uid == u.uid && (p.get("category") == null || t.category.equals(p.get("category")))) {
                    mine.add(t);
                }
            }
            JSONArray rows = new JSONArray();
            for (CoinData.Task t : KtvServices.page(mine, p)) {
                JSONObject row = new JSONObject(true);
                row.put("taskid", t.taskid);
                row.put("taskName", t.taskName);
                row.put("kCoin", t.kCoin);
                row.put("total", t.total);
                row.put("complete", t.complete);
                row.put("state", t.state);
                row.put("actionType", t.actionType);
                rows.add(row);
            }
            return KtvServices.pageReply(rows);
        }
    }

    ApiServer.Reply completeTask(Map<String, String> p) {
        synchronized (users) {
            UserData.User u = caller(p);
            if (u == null) {
                return ApiServer.Reply.error(NO_SESSION, "please log in");
            }
            CoinData.Task t = data.task(Integer.parseInt(p.get("taskid")));
            if (t == null || t.uid != u.uid || t.state != CoinData.REWARD_WAITING) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no reward to take");
            }
            t.state = CoinData.FINISHED;
            u.kCoin += t.kCoin;
            JSONObject o = new JSONObject(true);
            o.put("taskid", t.taskid);
            o.put("state", t.state);
            o.put("kCoin", u.kCoin);
            return ApiServer.Reply.ok(1, o.toJSONString());
        }
    }

    ApiServer.Reply goodsList(Map<String, String> p) {
        synchronized (users) {
            UserData.User u = caller(p);
            JSONArray rows = new JSONArray();
            for (CoinData.Goods g : KtvServices.page(data.goods, p)) {
                JSONObject row = new JSONObject(true);
                row.put("no", g.no);
                row.put("name", g.name);
                row.put("count", g.count);
                row.put("price", g.price);
                row.put("detail", g.detail);
                row.put("isFirstTimePay", g.firstTimePay ? 1 : 0);
                row.put("available", !g.firstTimePay || u == null || !data.firstPaid.contains(u.uid) ? 1 : 0);
                rows.add(row);
            }
            return KtvServices.pageReply(rows);
        }
    }

    ApiServer.Reply createTrade(Map<String, String> p) {
        synchronized (users) {
            UserData.User u = caller(p);
            if (u == null) {
                return ApiServer.Reply.error(NO_SESSION, "please log in");
            }
            CoinData.Goods g = data.goods(p.get("goodsNo"));
            if (g == null || g.firstTimePay && data.firstPaid.contains(u.uid)) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such goods: " + p.get("goodsNo"));
            }
            CoinData.Trade t = new CoinData.Trade("T" + (trades++), u.uid, g);
            data.trades.put(t.tradeNo, t);
            JSONObject o = new JSONObject(true);
            o.put("tradeNo", t.tradeNo);
            o.put("orderInfo", "out_trade_no=\"" + t.tradeNo + "\"&subject=\"" + g.name + g.count
                    + "\"&total_fee=\"" + String.format("%.2f", g.price / 100.0) + "\"&notify_url=\""
                    + server.address() + "/alipay/notify\"");
            return ApiServer.Reply.ok(1, o.toJSONString());
        }
    }

    ApiServer.Reply getTrade(Map<String, String> p) {
        synchronized (users) {
            UserData.User u = caller(p);
            if (u == null) {
                return ApiServer.Reply.error(NO_SESSION, "please log in");
            }
            CoinData.Trade t = data.trades.get(p.get("tradeNo"));
            if (t == null || t.uid != u.uid) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such trade: " + p.get("tradeNo"));
            }
            JSONObject o = new JSONObject(true);
            o.put("tradeNo", t.tradeNo);
            o.put("tradeStatus", t.status);
            return ApiServer.Reply.ok(1, o.toJSONString());
        }
    }

    /** Alipay's notice of a payment: the trade is paid and its coins are the buyer's. */
    private void notifyPaid(HttpExchange ex) throws IOException {
        Map<String, String> form = new java.util.HashMap<>();
        for (String field : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(field.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(field.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String answer = "fail";
        synchronized (users) {
            CoinData.Trade t = data.trades.get(form.get("out_trade_no"));
            if (t != null && "TRADE_SUCCESS".equals(form.get("trade_status"))) {
                if (!"TRADE_SUCCESS".equals(t.status)) {
                    t.status = "TRADE_SUCCESS";
                    users.byUid(t.uid).kCoin += t.goods.count;
                    if (t.goods.firstTimePay) {
                        data.firstPaid.add(t.uid);
                    }
                }
                answer = "success";
            }
        }
        ApiServer.send(ex, "text/plain; charset=utf-8", answer);
    }

    ApiServer.Reply checkGift(Map<String, String> p) {
        synchronized (users) {
            if (sender(p) == null) {
                return ApiServer.Reply.error(NO_SESSION, "please log in");
            }
            return ApiServer.Reply.ok(0, "{}");
        }
    }

    ApiServer.Reply giftList(Map<String, String> p) {
        JSONArray rows = new JSONArray();
        for (CoinData.Gift g : KtvServices.page(data.gifts, p)) {
            JSONObject row = new JSONObject(true);
            row.put("gid", g.gid);
            row.put("name", g.name);
            row.put("pic", "");
            row.put("kCoin", g.kCoin);
            rows.add(row);
        }
        return KtvServices.pageReply(rows);
    }

    ApiServer.Reply sendGift(Map<String, String> p) {
        synchronized (users) {
            UserData.User from = sender(p);
            if (from == null) {
                return ApiServer.Reply.error(NO_SESSION, "please log in");
            }
            CoinData.Gift g = data.gift(Integer.parseInt(p.get("gid")));
            UserData.User to = users.byUid(Integer.parseInt(p.get("to")));
            if (g == null || to == null) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such gift or user");
            }
            if (from.kCoin < g.kCoin) {
                return ApiServer.Reply.error(NOT_ENOUGH_COINS, "K币不足");
            }
            from.kCoin -= g.kCoin;
            JSONObject o = new JSONObject(true);
            o.put("kCoin", from.kCoin);
            return ApiServer.Reply.ok(1, o.toJSONString());
        }
    }

    ApiServer.Reply barrageList(Map<String, String> p) {
        JSONArray rows = new JSONArray();
        synchronized (users) {
            for (CoinData.Barrage b : KtvServices.page(data.barrages, p)) {
                JSONObject row = new JSONObject(true);
                row.put("id", b.id);
                row.put("uid", b.uid);
                row.put("content", b.content);
                rows.add(row);
            }
        }
        return KtvServices.pageReply(rows);
    }

    ApiServer.Reply sendBarrage(Map<String, String> p) {
        synchronized (users) {
            UserData.User u = caller(p);
            if (u == null) {
                return ApiServer.Reply.error(NO_SESSION, "please log in");
            }
            String text = p.get("barrageMessage");
            if (text != null && text.startsWith("{")) {
                text = JSON.parseObject(text).getString("message");
            }
            if (text == null || text.trim().isEmpty()) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "empty barrage");
            }
            data.barrages.add(new CoinData.Barrage(barrageIds++, u.uid, text));
            return ApiServer.Reply.ok(0, "{}");
        }
    }

    /** The sender named by the plain form's "form" field, when the session is theirs. */
    private UserData.User sender(Map<String, String> p) {
        UserData.User u = caller(p);
        return u != null && String.valueOf(u.uid).equals(p.get("form")) ? u : null;
    }

    private UserData.User caller(Map<String, String> p) {
        return KFriendServices.requester(users, p);
    }
}
