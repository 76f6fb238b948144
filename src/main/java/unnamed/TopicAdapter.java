/*
 * Shows a topic's picture in one list item through three overrides of BaseListItem. createView
 * inflates the layout, createHolder finds the picture view, and bindView loads topic.pic through
 * the image cache with a default background. The holder passed to bindView must be one made by
 * createHolder, since it is cast to TopicViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbevo.kalaok.entitys.TopicInfo;

public final class TopicAdapter extends BaseListItem {

	public TopicInfo topic;

	public TopicAdapter(Context context) {
		super(context);
	}

	@Override
	public final View createView(Context context, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater.inflate(R.layout.ktv_item_topic, null);
	}

	@Override
	public final Object createHolder(View view) {
		TopicViewHolder viewHolder = new TopicViewHolder();
		viewHolder.picture = (ImageView) view
				.findViewById(R.id.topic_item_picture);
		return viewHolder;
	}

	@Override
	public final void bindView(View view, Object holder, int position,
			ViewGroup parent) {
		TopicViewHolder viewHolder = (TopicViewHolder) holder;
		ImageCacheManager cacher = ImageCacheManager.getInstance();
		// topic must be set before binding; the default background shows until the picture loads.
		cacher.displayImage(topic.pic, viewHolder.picture, R.drawable.ktv_default_topic_bg);
	}

}
