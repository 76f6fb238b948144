/*
 * Task whose compute releases the player and whose onResult requests playback with a
 * RoomCheckCallback, which reaches owner through this task.
 */
package unnamed;

final class PrivateRoomTask implements ResultTask {
    final LiveVideoController owner;

    PrivateRoomTask(LiveVideoController owner) {
        this.owner = owner;
    }

    @Override
    public final Object compute() {
        this.owner.playerView.release();
        return null;
    }

    @Override
    public final void onResult(Object result) {
        this.owner.requestPlayback(new RoomCheckCallback(this));
    }
}
