/*
 * Background task that orders the stored sid in the current room through ApiClient.orderSong with
 * the owner's roomInfo, returning the reply or null when the call throws; onResult ignores it.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

final class SongRequestTask implements ResultTask<Object> {
    private SongItemView owner;
    private String sid;

    SongRequestTask(SongItemView owner, String sid) {
        this.owner = owner;
        this.sid = sid;
    }

    @Override
    public final Object compute() {
        return submitSong();
    }

    @Override
    public final void onResult(Object result) {
    }

    private BaseResultJson submitSong() {
        BaseResultJson result = null;
        try {
            // currentRoom is not checked here, so a null room throws inside the try and yields
            // null.
            result = ApiClient.orderSong(sid, UserSession.currentRoom.ktvCode, UserSession.currentRoom.roomCode, this.owner.roomInfo);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }}
