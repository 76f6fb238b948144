package unnamed;

final class SongOrderTask implements AsyncTaskCallback {
    @Override
    public final Object compute() {
        if (LiveRoomState.isInRoom()) {
            return ApiClient.quickSing(sid, LiveRoomState.currentRoom.ktvCode, LiveRoomState.currentRoom.roomCode, 1, new ClientInfo2());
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
