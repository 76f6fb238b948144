/*
 * Binds one search result row from singerInfo, either a singer or a song. Singer rows show the
 * singer as title and hide the subtitle. Song rows show the song name with the singer and
 * difficulty stars. Subclasses can swap the layout through getLayoutId and add work in
 * onViewBound, which runs after all standard fields are set.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.SearchSingerTextInfo;

public class SearchSingerAdapter extends AbstractListAdapter {
	public SearchSingerTextInfo singerInfo;
	private Activity activity;

	public SearchSingerAdapter(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * Used only when a new row is inflated, so any layout returned here must contain every view id
	 * looked up in getView.
	 */
	public int getLayoutId(){
		return R.layout.ktv_item_search_singer;
	}
	
	/**
	 * Empty hook called at the end of each getView, so a subclass can change anything already
	 * bound.
	 */
	public void onViewBound(View convertView){
		
	}
	
	@Override
	public final View getView(View convertView, int groupPosition) {
		SearchSingerViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(getLayoutId(), null);
			holder = new SearchSingerViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.titleText);
			holder.difficultyStars[0] = (ImageView) convertView
					.findViewById(R.id.difficulty_star_1);
			holder.difficultyStars[1] = (ImageView) convertView
					.findViewById(R.id.difficulty_star_2);
			holder.difficultyStars[2] = (ImageView) convertView
					.findViewById(R.id.difficulty_star_3);
			holder.difficultyStars[3] = (ImageView) convertView
					.findViewById(R.id.difficulty_star_4);
			holder.difficultyStars[4] = (ImageView) convertView
					.findViewById(R.id.difficulty_star_5);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.SubtitleText);
			holder.typeIcon = (ImageView) convertView
					.findViewById(R.id.markIcon);
			convertView.setTag(holder);
		} else {
			holder = (SearchSingerViewHolder) convertView.getTag();
		}
		// A nonzero difficulty adds " / " after the singer, separating it from the stars that
		// follow.
		if (singerInfo.difficulty != 0) {
			if (AppUtils2.isNotEmpty(singerInfo.singer)) {
				holder.subtitle.setText(singerInfo.singer + " / ");
			} else {
				holder.subtitle.setText(activity
						.getString(R.string.unknow_singer) + " / ");
			}
		} else {
			if (AppUtils2.isNotEmpty(singerInfo.singer)) {
				holder.subtitle.setText(singerInfo.singer);
			} else {
				holder.subtitle.setText(activity
						.getString(R.string.unknow_singer));
			}
		}

		// For singer rows the subtitle set above is hidden, and the title shows the singer.
		if (singerInfo.isSinger) {
			holder.typeIcon.setImageResource(R.drawable.ktv_icon_singer_mark);
			holder.subtitle.setVisibility(View.GONE);
			holder.title.setText(singerInfo.singer);
		} else {
			holder.typeIcon.setImageResource(R.drawable.ktv_icon_song_mark);
			holder.subtitle.setVisibility(View.VISIBLE);
			holder.title.setText(singerInfo.songName);
		}

		// Shows the first stars up to the difficulty and hides the rest. E.g. difficulty 3 shows
		// stars 0 to 2; 5 or more shows all five, and 0 or less shows none.
		for (int i = 0; i < 5; i++) {
			holder.difficultyStars[i]
					.setVisibility(i < singerInfo.difficulty ? View.VISIBLE
							: View.GONE);
		}
		
		onViewBound(convertView);
		
		return convertView;
	}
}
