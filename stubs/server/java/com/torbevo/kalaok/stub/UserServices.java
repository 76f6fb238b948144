/*
 * Stand-in for the app's account services on its JSON API (ApiServer) and for its upload endpoint
 * (Const.UPLOAD_IMAGE_URL), answered from UserData. The login service's name and fields are not in
 * the app's code; these plain ones fit what the app sends and reads around it (RegisterInfo,
 * UserInfo, PostHeader's uid/utoken, the account saved in the "user_table" preferences).
 *
 *   login{account, password}              -> UserInfo {uid, username, sex, avatar, birthday, sign,
 *                                            email, phone, uType, utoken}; each login gets a new
 *                                            utoken. Unknown account or wrong password: 102.
 *   completeUser{birthday (s)?, sex?, sign, username?} -> UserInfo; the account's uType becomes "old".
 *   updatePassword{oldPassword, newPassword} -> ok; a wrong old password: 102.
 *   The last two need the caller: the form fields uid and utoken (NetServers adds them from
 *   BaseData.postHeader). No such session: 103.
 *   POST /upload: multipart, the file in part "image", the headers (or fields) uid, utoken and type (avatar,
 *   photo, mymv, picshow, bigpicshow). Keeps the file and answers {"pic": url}; an avatar also
 *   becomes the account's avatar; photo and mymv answer a PhotoInfo {pid, pic, bigPic}.
 *   GET /upload/<name>: a kept file. Accounts without an avatar get a plain round one here.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class UserServices {

    /** Unknown account, or a wrong (old) password. */
    public static final int WRONG_PASSWORD = 102;
    /** The uid and utoken sent name no session. */
    public static final int NOT_LOGGED_IN = 103;

    private final ApiServer server;
    private final UserData users;
    private final File dir;
    private final AtomicInteger pids = new AtomicInteger(1);

    private UserServices(ApiServer server, UserData users) throws IOException {
        this.server = server;
        this.users = users;
        this.dir = Files.createTempDirectory("kalaok-upload").toFile();
    }

    public static void register(ApiServer server, UserData users) {
        UserServices s;
        try {
            s = new UserServices(server, users);
            s.seedAvatars();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.register("login", s::login);
        server.register("completeUser", Signed.wrap(s::completeUser));
        server.register("updatePassword", s::updatePassword);
        server.handle("/upload", s::upload);
    }

    ApiServer.Reply login(Map<String, String> p) {
        synchronized (users) {
            UserData.User u = users.byAccount(p.getOrDefault("account", ""));
            if (u == null || !u.password.equals(p.get("password"))) {
                return ApiServer.Reply.error(WRONG_PASSWORD, "wrong account or password");
            }
            u.utoken = UUID.randomUUID().toString();
            return ApiServer.Reply.ok(1, userInfo(u).toJSONString());
        }
    }

    ApiServer.Reply completeUser(Map<String, String> p) {
        synchronized (users) {
            UserData.User u = caller(p.get("uid"), p.get("utoken"));
            if (u == null) {
                return ApiServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            }
            if (p.containsKey("birthday")) {
                u.birthday = Long.parseLong(p.get("birthday"));
            }
            if (p.containsKey("sex")) {
                u.sex = Integer.parseInt(p.get("sex"));
            }
            u.sign = p.getOrDefault("sign", u.sign);
            u.username = p.getOrDefault("username", u.username);
            u.uType = "old";
            return ApiServer.Reply.ok(1, userInfo(u).toJSONString());
        }
    }

    ApiServer.Reply updatePassword(Map<String, String> p) {
        synchronized (users) {
            UserData.User u = caller(p.get("uid"), p.get("utoken"));
            if (u == null) {
                return ApiServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            }
            String next = p.getOrDefault("newPassword", "");
            if (!u.password.equals(p.get("oldPassword"))) {
                return ApiServer.Reply.error(WRONG_PASSWORD, "wrong password");
            }
            if (next.isEmpty()) {
                return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no new password");
            }
            u.password = next;
            return ApiServer.Reply.ok(0, "");
        }
    }

    private void upload(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            File f = new File(dir, new File(ex.getRequestURI().getPath()).getName());
            if (!f.isFile()) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            ex.sendResponseHeaders(200, f.length());
            try (OutputStream out = ex.getResponseBody()) {
                Files.copy(f.toPath(), out);
            }
            return;
        }
        ApiServer.Reply reply;
        byte[] form = ex.getRequestBody().readAllBytes();
        synchronized (users) {
            UserData.User u = caller(field(ex, form, "uid"), field(ex, form, "utoken"));
            String type = String.valueOf(field(ex, form, "type"));
            byte[] image = u == null ? null : part(ex, form, "image");
            if (u == null) {
                reply = ApiServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            } else if (image == null) {
                reply = ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no image");
            } else {
                String name = type + "_" + u.uid + "_" + UUID.randomUUID() + ".jpg";
                Files.write(new File(dir, name).toPath(), image);
                String url = server.address() + "/upload/" + name;
                JSONObject body = new JSONObject(true);
                if ("photo".equals(type) || "mymv".equals(type)) {
                    int pid = pids.getAndIncrement();
                    body.put("pid", pid);
                    body.put("bigPic", url);
                    u.photos.add(new UserData.Photo(pid, url, url));
                } else if ("avatar".equals(type)) {
                    u.avatar = url;
                }
                body.put("pic", url);
                reply = ApiServer.Reply.ok(1, body.toJSONString());
            }
        }
        JSONObject json = new JSONObject(true);
        json.put("code", reply.code);
        json.put("message", reply.message);
        json.put("size", reply.size);
        json.put("body", reply.body);
        ApiServer.send(ex, "application/json; charset=utf-8", json.toJSONString());
    }

    /** The account whose session the uid and utoken name, or null. */
    private UserData.User caller(String uid, String utoken) {
        UserData.User u;
        try {
            u = users.byUid(Integer.parseInt(uid));
        } catch (NumberFormatException e) {
            return null;
        }
        return u != null && u.utoken != null && u.utoken.equals(utoken) ? u : null;
    }

    /** The bytes of one part of a multipart/form-data body, or null. */
    /** A request header, or else the form field of that name (the other version sends them as fields). */
    private static String field(HttpExchange ex, byte[] form, String name) {
        String value = ex.getRequestHeaders().getFirst(name);
        byte[] part = value != null ? null : part(ex, form, name);
        return part == null ? value : new String(part, StandardCharsets.UTF_8);
    }

    private static byte[] part(HttpExchange ex, byte[] form, String name) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + type.substring(b + "boundary=".length());
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the body
        String body = new String(form, StandardCharsets.ISO_8859_1);
        int at = body.indexOf("name=\"" + name + "\"");
        int start = at < 0 ? -1 : body.indexOf("\r\n\r\n", at);
        int end = start < 0 ? -1 : body.indexOf("\r\n" + boundary, start);
        return end < 0 ? null : body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private JSONObject userInfo(UserData.User u) {
        JSONObject o = new JSONObject(true);
        o.put("uid", u.uid);
        o.put("username", u.username);
        o.put("sex", u.sex);
        o.put("avatar", u.avatar);
        o.put("birthday", u.birthday);
        o.put("sign", u.sign);
        o.put("email", u.account.contains("@") ? u.account : "");
        o.put("phone", u.account.contains("@") ? "" : u.account);
        o.put("uType", u.uType);
        o.put("utoken", u.utoken);
        return o;
    }

    /** A plain round picture, its colour from the uid, for each account without an avatar. */
    private void seedAvatars() throws IOException {
        for (UserData.User u : users.users) {
            if (u.avatar != null && !u.avatar.isEmpty()) {
                continue;
            }
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 96, 96);
            g.setColor(Color.getHSBColor((u.uid * 0.17f) % 1f, 0.6f, 0.85f));
            g.fillOval(8, 8, 80, 80);
            g.dispose();
            String name = "avatar_" + u.uid + ".png";
            ImageIO.write(img, "png", new File(dir, name));
            u.avatar = server.address() + "/upload/" + name;
        }
    }
}
