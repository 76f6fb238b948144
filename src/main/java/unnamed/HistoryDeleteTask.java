/*
 * Background task that calls ApiClient.orderSong for the stored sid in the current room and
 * returns the reply, or null if the call throws; onResult does nothing and the item passed in is
 * not kept.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

final class HistoryDeleteTask implements ResultTask<Object> {
    @Override
    public final Object compute() {
        return fetchDeleteResult();
    }

    @Override
    public final void onResult(Object result) {
    }

    private String sid;

    HistoryDeleteTask(SingerSongItemView item, String sid) {
        this.sid = sid;
    }

    private BaseResultJson fetchDeleteResult() {
        BaseResultJson result = null;
        try {
            // currentRoom is not checked here, so a null room throws inside the try and the task
            // yields null.
            result = ApiClient.orderSong(this.sid, UserSession.currentRoom.ktvCode, UserSession.currentRoom.roomCode, new ClientInfo2());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }}
