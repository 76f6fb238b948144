/*
 * The stand-ins of K-friends and chat together: the IM server (the app's kalaok.im setting points
 * at it), the emoticon packs with their pictures, and the K-friends services of the API.
 */
package com.torbevo.kalaok.stub;

import java.io.IOException;
import java.io.UncheckedIOException;

public class ChatStubs {

    public final ImServer im;
    public final FaceServices faces;
    public final KFriendData kfriends;

    private ChatStubs(ImServer im, FaceServices faces, KFriendData kfriends) {
        this.im = im;
        this.faces = faces;
        this.kfriends = kfriends;
    }

    public static ChatStubs start(ApiServer api, UserData users, KtvData ktv) {
        try {
            KFriendData kfriends = new KFriendData(users, ktv);
            KFriendServices.register(api, kfriends);
            return new ChatStubs(ImServer.startForApp(users), FaceServices.start(api), kfriends);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        im.stop();
        faces.stop();
    }
}
