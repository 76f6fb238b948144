/*
 * Background task that sends the stored sid to the current room via ApiClient.quickSing with
 * option 1 and the owner's roomInfo; without a room it returns null, and onResult ignores the
 * reply.
 */
package unnamed;

final class SongSendTask implements ResultTask<Object> {
    @Override
    public final Object compute() {
        if (UserSession.currentRoom != null) {
            return ApiClient.quickSing(sid, UserSession.currentRoom.ktvCode, UserSession.currentRoom.roomCode, 1, owner.roomInfo);
        }

        return null;
    }

    @Override
    public final void onResult(Object result) {
    }

    private SongItemView owner;
    private String sid;

    SongSendTask(SongItemView owner, String sid) {
        this.owner = owner;
        this.sid = sid;
    }
}
