/*
 * Ends the room re-entry chain: whatever the result, it hides loading, calls
 * AppUtils2.clearRoomState and finishes the activity.
 */
package unnamed;

final class RoomEnterCallback implements ResultCallback {
    private RoomCheckCallback parent;

    RoomEnterCallback(RoomCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(String message, boolean success) {
        this.parent.parent.owner.activity.hideLoading();
        AppUtils2.clearRoomState();
        this.parent.parent.owner.activity.finish();
    }
}
