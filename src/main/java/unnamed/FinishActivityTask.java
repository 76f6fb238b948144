/*
 * Runnable that finishes the controller's settings activity; both save tasks post it one second
 * after their result.
 */
package unnamed;

final class FinishActivityTask implements Runnable {
    private RoomThemeController controller;

    FinishActivityTask(RoomThemeController controller2) {
        this.controller = controller2;
    }

    @Override
    public final void run() {
        this.controller.activity.finish();
    }
}
