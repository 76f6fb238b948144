/*
 * Starts the stand-in servers for the start command and the tests, with every area's services.
 */
package com.torbevo.kalaok.stub;

import java.io.IOException;

public class Stubs {

    public final ApiServer api;
    public final KtvData ktv = new KtvData();
    public final UserData users = new UserData();
    public final RoomData rooms = new RoomData(ktv, users);
    public final ChatStubs chat;
    public final CircleServices circle;
    public final SongData songs = new SongData();
    public final LogServices logs;
    public final RoomHubServices roomHub;
    public final WorksServices works;
    public final NodeServer node;
    public final PkServices pk;
    public final RoomChatServices roomChat;
    public final CoinServices coins;

    private Stubs(ApiServer api) {
        this.api = api;
        KtvServices.register(api, ktv);
        RoomServices.register(api, rooms);
        UserServices.register(api, users);
        SongServices.register(api, songs, rooms, users);
        chat = ChatStubs.start(api, users, ktv);
        ProfileServices.register(api, users, ktv);
        HomeServices.register(api, ktv, users);
        circle = CircleServices.register(api, ktv, rooms, chat.kfriends);
        PickSongServices.register(api, songs, rooms, users);
        coins = CoinServices.register(api, users);
        WeChatServices.register(api, users);
        logs = LogServices.register(api);
        roomHub = RoomHubServices.register(api, rooms);
        works = WorksServices.register(api, users, songs);
        MvServices.register(api, users, songs, works);
        node = NodeServer.startForApp(ktv, users);
        pk = PkServices.register(api, users, songs);
        OnlineKtvServices.register(api, ktv, node);
        RankServices.register(api, songs, users);
        OnlineSongServices.register(api, songs, users, node);
        roomChat = RoomChatServices.register(api, rooms);
        RoomSettingServices.register(api, rooms, roomChat);
        pk.tellRooms(rooms, roomChat);
    }

    /** Starts them on loopback and points the app's settings at them. */
    public static Stubs start() throws IOException {
        return new Stubs(ApiServer.startForApp());
    }

    public void stop() {
        api.stop();
        chat.stop();
        node.stop();
    }
}
