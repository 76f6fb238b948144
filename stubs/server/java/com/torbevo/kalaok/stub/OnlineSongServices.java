/*
 * Stand-in for the app's JSON API: the online KTV's song files, in the signed form (Signed),
 * answered from SongData:
 *   getSongResource {songNo, type}  -> {audioPath, lyricsPath, updateTime}: where the song's audio
 *                                      and lyrics are on this server (lyricsPath only when the song
 *                                      has lyrics); an unknown song: 101
 *   GET /song/<sid>.mp3             -> the song's audio: a WAV tone as long as its lyrics are sung
 *                                      (LINE_SECONDS a line, at least one line), its pitch from sid
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class OnlineSongServices {

    static final int RATE = 8000;
    static final String UPDATE_TIME = "2026-01-01 00:00:00:000";

    public static void register(ApiServer api, SongData data, NodeServer node) {
        node.songs = data;
        api.register("getSongResource", Signed.wrap(p -> resource(api, data, p)));
        api.handle("/song/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/song/".length());
            SongData.Song song = name.endsWith(".mp3") ? data.song(name.substring(0, name.length() - 4)) : null;
            if (song == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            byte[] audio = audio(song, data.lyrics.get(song.sid));
            ex.getResponseHeaders().set("Content-Type", "audio/wav");
            ex.sendResponseHeaders(200, audio.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(audio);
            }
        });
    }

    static ApiServer.Reply resource(ApiServer api, SongData data, Map<String, String> p) {
        SongData.Song song = data.song(p.get("songNo"));
        if (song == null) {
            return ApiServer.Reply.error(ApiServer.BAD_REQUEST, "no such song");
        }
        JSONObject body = new JSONObject(true);
        body.put("audioPath", api.address() + "/song/" + song.sid + ".mp3");
        if (data.lyrics.containsKey(song.sid)) {
            body.put("lyricsPath", api.address() + "/lyrics/" + song.sid + ".xml");
        }
        body.put("updateTime", UPDATE_TIME);
        return ApiServer.Reply.ok(1, body.toJSONString());
    }

    /** 8-bit mono WAV: a sine tone for the time the song's lyrics take. */
    static byte[] audio(SongData.Song song, List<String> lines) {
        int samples = (int) (RATE * SongData.LINE_SECONDS * Math.max(1, lines == null ? 0 : lines.size()));
        double hz = 220 + Math.abs(song.sid.hashCode() % 440);
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples);
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + samples, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, RATE, 4);
        le(out, RATE, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes());
        le(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write(128 + (int) (60 * Math.sin(2 * Math.PI * hz * i / RATE)));
        }
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }
}
