package unnamed;

import java.util.List;

/**
 * 聊天的消息取到了：older 为 true 时是更早的一页
 */
public interface LoadListener {
	void onLoaded(List<?> messages, boolean older);
}
