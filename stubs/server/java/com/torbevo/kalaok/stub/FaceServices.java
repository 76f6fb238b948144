/*
 * Stand-in for the emoticon packs: the API services "expression" (the packs on offer, as
 * FaceListInfo) and "expressionItem" (the faces of one pack, as FaceDetailInfo), and the face
 * pictures themselves, plain coloured PNGs served over HTTP on 127.0.0.1 at /face/<eid>/<code>.png
 * (the pack's label at /face/<eid>/label.png).
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves two fixed emoticon packs. start registers "expression" and "expressionItem" with the
 * ApiServer and starts an HTTP server on a loopback port the system picks, and address() puts that
 * port into every picture URL. expression reports each pack's size as its face count times the
 * length of its generated picture. expressionItem numbers faces from eid*100+1, so pack 2's second
 * face gets id 202, code G002 and name 小狗2. handleFace answers /face/<eid>/<code>.png or label.png
 * with the same 32-pixel RGBA PNG for every picture of a pack: the colour is opaque inside the
 * circle and transparent outside. Any other path gets a 404.
 */
public class FaceServices {

    /** One pack: its faces are coded prefix + 001.. */
    public static class Pack {
        public final int eid;
        public final String name;
        public final String prefix;
        public final int count;
        /** 0xRRGGBB */
        public final int color;

        Pack(int eid, String name, String prefix, int count, int color) {
            this.eid = eid;
            this.name = name;
            this.prefix = prefix;
            this.count = count;
            this.color = color;
        }

        public List<String> codes() {
            List<String> codes = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                codes.add(prefix + String.format("%03d", i));
            }
            return codes;
        }
    }

    public final List<Pack> packs = new ArrayList<>();
    private final HttpServer http;

    private FaceServices() throws IOException {
        packs.add(new Pack(1, "萌猫", "M", 8, 0xF5A623));
        packs.add(new Pack(2, "小狗", "G", 6, 0x4A90E2));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/face/", this::handleFace);
        http.start();
    }

    /** Starts the picture server and registers the services with the API. */
    public static FaceServices start(ApiServer server) throws IOException {
        FaceServices faces = new FaceServices();
        server.register("expression", p -> faces.expression());
        server.register("expressionItem", faces::expressionItem);
        return faces;
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    ApiServer.Reply expression() {
        JSONArray rows = new JSONArray();
        for (Pack pack : packs) {
            JSONObject row = new JSONObject(true);
            row.put("eid", pack.eid);
            row.put("name", pack.name);
            row.put("url", address() + "/face/" + pack.eid + "/label.png");
            row.put("size", pack.count * picture(pack.color).length);
            row.put("num", pack.count);
            rows.add(row);
        }
        return ApiServer.Reply.ok(rows.size(), rows.toJSONString());
    }

    ApiServer.Reply expressionItem(Map<String, String> p) {
        Pack pack = pack(p.get("eid"));
        if (pack == null) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "unknown pack: " + p.get("eid"));
        }
        JSONArray rows = new JSONArray();
        int id = pack.eid * 100;
        for (String code : pack.codes()) {
            JSONObject row = new JSONObject(true);
            row.put("id", ++id);
            row.put("type", 0);
            row.put("name", pack.name + (id - pack.eid * 100));
            row.put("url", address() + "/face/" + pack.eid + "/" + code + ".png");
            row.put("code", code);
            rows.add(row);
        }
        return ApiServer.Reply.ok(rows.size(), rows.toJSONString());
    }

    private Pack pack(String eid) {
        for (Pack pack : packs) {
            if (String.valueOf(pack.eid).equals(eid)) {
                return pack;
            }
        }
        return null;
    }

    private void handleFace(HttpExchange ex) throws IOException {
        // /face/<eid>/<code>.png
        String[] parts = ex.getRequestURI().getPath().split("/");
        Pack pack = parts.length == 4 ? pack(parts[2]) : null;
        String file = pack == null ? "" : parts[3];
        if (pack == null || !(file.equals("label.png") || pack.codes().contains(file.replace(".png", "")) && file.endsWith(".png"))) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] png = picture(pack.color);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(png);
        }
    }

    /** A plain round face in the pack's colour, 32 pixels square. */
    static byte[] picture(int color) {
        int size = 32;
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        double c = (size - 1) / 2.0;
        for (int y = 0; y < size; y++) {
            rows.write(0);
            for (int x = 0; x < size; x++) {
                boolean inside = (x - c) * (x - c) + (y - c) * (y - c) <= size * size / 4.0;
                rows.write(color >> 16 & 0xff);
                rows.write(color >> 8 & 0xff);
                rows.write(color & 0xff);
                rows.write(inside ? 255 : 0);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            packed.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(png)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[] {8, 6, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
