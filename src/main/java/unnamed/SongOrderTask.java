/*
 * Background task that asks ApiClient.quickSing to play the stored sid in the current room with
 * option 1, returning null outside a room; onResult ignores the reply.
 */
package unnamed;

final class SongOrderTask implements ResultTask<Object> {
    @Override
    public final Object compute() {
        if (UserSession.isInRoom()) {
            return ApiClient.quickSing(sid, UserSession.currentRoom.ktvCode, UserSession.currentRoom.roomCode, 1, new ClientInfo2());
        }

        return null;
    }

    @Override
    public final void onResult(Object result) {
    }

    private String sid;

    SongOrderTask(SingerSongItemView item, String sid) {
        this.sid = sid;
    }
}
