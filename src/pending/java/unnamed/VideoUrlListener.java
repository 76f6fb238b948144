/*
 * Forwards each received stream URL bean to checkPrivateRoom, which ignores null beans and acts
 * only on private rooms.
 */
package unnamed;

import com.iflytek.req.factory.bean.LiveVideoUrlBean;

final class VideoUrlListener implements StreamListener {
    private LiveVideoController owner;

    VideoUrlListener(LiveVideoController owner) {
        this.owner = owner;
    }

    @Override
    public final void onVideoUrlReceived(LiveVideoUrlBean bean) {
        this.owner.checkPrivateRoom(bean);
    }
}
