/*
 * Binds one nearby venue record, held in ktvInfo, to a list row showing name, address, phone, a
 * level marker and a picture. A record with isDisplaySlideLine set also shows a notice header,
 * paints both side images a solid color and gives the divider top and bottom margins of 10 dp
 * converted to pixels. Other records hide the header, show the divider color in the side images
 * and use zero margins. The constructor works out the margin size once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.NearbyKtvInfo;

public final class NearbyKtvAdapter extends AbstractListAdapter {
	/**
	 * Holder of the latest bind; replaced on every getView.
	 */
	private NearbyKtvViewHolder holder;
	public NearbyKtvInfo ktvInfo;
	private int dividerMargin;
	private Context context;
	/**
	 * A new LayoutParams object is created on each bind, so every row's divider keeps its own margins.
	 */
	private LinearLayout.LayoutParams dividerParams;
	private BitmapDrawable tileDrawable;

	public NearbyKtvAdapter(Context context) {
		super(context);
		this.context = context;
		Bitmap bit =BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_ktv_slide_line); 
		tileDrawable = new BitmapDrawable(context.getResources(),bit);
		tileDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converted once from 10 dp through DisplayUtils and applied only to slide-line rows.
        dividerMargin = DisplayUtils.dipToPx(context, 10.0F);
	}

	@Override
	public final View getView(View convertView, int position) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_nearby_item_new, null);
			holder = new NearbyKtvViewHolder();
			holder.picView = (ImageView) convertView.findViewById(R.id.pic_view);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_adress);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.nameView = (TextView) convertView.findViewById(R.id.activity_ktv_name);
			holder.recommendView = (TextView) convertView.findViewById(R.id.tv_recommend_ktv);
			holder.levelView = (ImageView) convertView.findViewById(R.id.iv_level);
			holder.leftTextView = (ImageView) convertView.findViewById(R.id.iv_left_text);
			holder.rightTextView = (ImageView) convertView.findViewById(R.id.iv_right_text);
			holder.dividerView = convertView.findViewById(R.id.v_divider);
			convertView.setTag(holder);
		} else {
			holder = (NearbyKtvViewHolder) convertView.getTag();
		}
		dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if(ktvInfo.isDisplaySlideLine){
			holder.recommendView.setVisibility(View.VISIBLE);
			holder.recommendView.setText("以下为暂不支持欢乐KTV的商家");
			// The solid background shows through the transparent image set next, which replaces
			// the divider color image that ordinary rows use.
			holder.leftTextView.setBackgroundColor(Color.parseColor("#2f2f3d"));
			holder.leftTextView.setImageResource(R.color.transparent);
			holder.rightTextView.setBackgroundColor(Color.parseColor("#2f2f3d"));
			holder.rightTextView.setImageResource(R.color.transparent);
			dividerParams.bottomMargin = dividerMargin;
			dividerParams.topMargin = dividerMargin;
			holder.dividerView.setLayoutParams(dividerParams);
		}else{
			holder.recommendView.setVisibility(View.GONE);
			// Ordinary rows show the divider color image in both side views and hide the notice
			// header.
			holder.leftTextView.setImageResource(R.color.list_divider_color);
			holder.rightTextView.setImageResource(R.color.list_divider_color);
			// The margins are set to 0 for ordinary rows.
			dividerParams.bottomMargin = 0;
			dividerParams.topMargin = 0;
			holder.dividerView.setLayoutParams(dividerParams);;
		}
		holder.nameView.setText(ktvInfo.name);
		holder.addressView.setText(ktvInfo.address);
		holder.phoneView.setText(ktvInfo.phone);
		// Only level 1 shows the marker; every other value hides it, so a reused row is reset.
		if (1 == ktvInfo.level) {
			holder.levelView.setVisibility(View.VISIBLE);
		} else {
			holder.levelView.setVisibility(View.GONE);
		}
		ImageCacheManager.getInstance().displayImage(ktvInfo.url, holder.picView, R.drawable.ktv_info_select);
		return convertView;
	}
}
