package unnamed;

import java.io.Serializable;

/**
 * Category of a song ordered from a topic, with the topic's id.
 */
public final class TopicSongCategory implements Serializable, SongCategorySource {
	private int topicId;

	public TopicSongCategory(int topicId) {
		this.topicId = topicId;
	}

	@Override
	public String getReqSongCategory() {
		return "topic_" + topicId;
	}
}
