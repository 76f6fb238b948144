/*
 * Binds one nearby discount record, held in discountInfo, to a row showing its title, venue name
 * and action time. The three text views are kept in a DiscountItemHolder on the row tag, and the
 * row is inflated with the stored context.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.NearbyDiscountInfo;

public final class NearbyDiscountAdapter extends AbstractListAdapter
{
	public  NearbyDiscountInfo discountInfo;
	private Context context;


	public NearbyDiscountAdapter(Context context)
	{
		super(context);

		this.context = context;
	}


	@Override
	public final View getView(View convertView, int position)
	{
		DiscountItemHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_nearby_item, null);

			holder      = new DiscountItemHolder();
			holder.ktvNameView  = (TextView) convertView.findViewById(R.id.activity_ktv_name);
			convertView.findViewById(R.id.pic_view);
			holder.titleView	= (TextView) convertView.findViewById(R.id.tv_discount_title);
			holder.timeView  	= (TextView) convertView.findViewById(R.id.tv_discount_date);

			convertView.setTag(holder);
		}
		else {
			holder = (DiscountItemHolder) convertView.getTag();
		}

		holder.titleView.setText(discountInfo.title);
		holder.ktvNameView .setText(discountInfo.ktvName);

		// An empty actionTime clears timeView, so a reused row does not keep the previous record's
		// time.
		if (CommonUtils.isNotEmpty(discountInfo.actionTime)) {
			holder.timeView.setText(discountInfo.actionTime);
		} else {
			holder.timeView.setText("");
		}

		return convertView;
	}
}
