/*
 * Binds one footprint record, held in footMarkInfo, to a row showing the venue, the date, a
 * picture and five counters. The counters are songs, strength, gifts received, gifts sent and
 * popularity. Each counter arrives as text, goes through parseIntSafe, is formatted with its
 * string resource and is tinted pink, orange or cyan by AppUtils.createColoredText. The holder of
 * the latest bind is kept in a field.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.FootMarkInfo;

public final class FootMarkAdapter extends AbstractListAdapter
{
	public FootMarkInfo footMarkInfo;
	private FootMarkViewHolder holder = null;

	private static final  int pinkColor   = Color.rgb(0xff, 0x24, 0x81);
	private static final  int cyanColor   = Color.rgb(2, 209, 236);
	private static final  int orangeColor = Color.rgb(254, 197, 101);

	public FootMarkAdapter(Context context)
	{
		super(context);

		context.getResources().getDimension(R.dimen.friend_member_range_margin);
	}

	@Override
	public View getView(View view, int position)
	{
		if (view == null)
		{
			view = this.inflater.inflate(R.layout.layout_foot_mark_item, null);

			this.holder = new FootMarkViewHolder((byte) 0);
			this.holder.ktvNameView = (TextView) view.findViewById(R.id.activity_ktv_name);
			this.holder.dateView = (TextView) view.findViewById(R.id.date_view);
			this.holder.songView = (TextView) view.findViewById(R.id.tv_song);
			this.holder.strengthView = (TextView) view.findViewById(R.id.tv_strength);
			this.holder.sendGiftsView = (TextView) view.findViewById(R.id.send_gifts);
			this.holder.getGiftsView = (TextView) view.findViewById(R.id.get_gifts);
			this.holder.popularityView = (TextView) view.findViewById(R.id.popu_num_vew);
			this.holder.picView = (ImageView) view.findViewById(R.id.pic_view);

			view.setTag(this.holder);
		}
		else
		{
			this.holder = (FootMarkViewHolder) view.getTag();
		}

		// parseIntSafe makes a missing or non-numeric counter show as 0 instead of throwing during
		// bind.
		int song  = parseIntSafe(this.footMarkInfo.song);
		int getGifts  = parseIntSafe(this.footMarkInfo.receiveGift);
		int strength  = parseIntSafe(this.footMarkInfo.strength);
		int sendGifts = parseIntSafe(this.footMarkInfo.sendGift);
		long date  = this.footMarkInfo.date;
		int popu = parseIntSafe(this.footMarkInfo.popularity);
		String ktvName = this.footMarkInfo.ktvName;

		String songStr = String.format(ctx.getString(R.string.sing_song), song);
		// Passes 3 and the full string length as the bounds of the tinted range.
		this.holder.songView.setText(AppUtils.createColoredText(songStr, 3, songStr.length(), pinkColor));
		this.holder.ktvNameView.setText(ktvName);

		String strengthStr = String.format(ctx.getString(R.string.strength), strength);
		// Strength and popularity start their range at 4; songs and both gift lines start at 3.
		this.holder.strengthView.setText(AppUtils.createColoredText(strengthStr, 4, strengthStr.length(), pinkColor));

		String getGiftsStr = String.format(ctx.getString(R.string.get_gifts), getGifts);
		// The end bound is 3 plus the count's digit count, e.g. 12 gifts gives 3 to 5, so it fits
		// only if the number begins at index 3 of the formatted text.
		this.holder.getGiftsView.setText(AppUtils.createColoredText(getGiftsStr, 3, ("" + getGifts).length() + 3, orangeColor));

		String sendGiftsStr = String.format(ctx.getString(R.string.send_gifts), sendGifts);
		this.holder.sendGiftsView.setText(AppUtils.createColoredText(sendGiftsStr, 3, ("" + sendGifts).length() + 3, cyanColor));

		// date is in seconds and long, so the product is long, e.g. 1500000000 becomes
		// 1500000000000 ms.
		this.holder.dateView.setText(AppUtils.formatDate(date * 1000));
		String popuStr = String.format(ctx.getString(R.string.popularity), popu);
		this.holder.popularityView.setText(AppUtils.createColoredText(popuStr, 4, popuStr.length(), orangeColor));
		ImageCacheManager.getInstance().displayImage(footMarkInfo.pic, this.holder.picView, R.drawable.ktv_info_select);

		return view;
	}



	/**
	 * Parses an integer, returning 0 for empty or invalid input.
	 */
	private static int parseIntSafe(String numStr)
	{
		int result = 0;

		if (! CommonUtils.isEmpty(numStr))
		{
			try
			{
				// Integer.valueOf throws NumberFormatException for decimals, stray characters or
				// values outside int range, and the catch turns these into 0, e.g. "12" gives 12
				// and "1.5" gives 0.
				result = Integer.valueOf(numStr);
			}
			catch (Exception e)
			{
				result = 0;
			}
		}

		return result;
	}
}
