/*
 * Binds one coin-charge option to a list row and opens payment when the row is tapped. The binder
 * inflates ns_coin_charge_item in createView, caches its views in a CoinChargeViewHolder in
 * createHolder, and fills them in bindView from the CoinChargeEntity given to the constructor. The
 * row's look depends on two entity flags: first-time-pay offers are highlighted when available and
 * greyed and disabled when not, while ordinary offers use a plain style without the detail line.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.coin.charge.menu.EPayType;
import com.iflytek.coin.entity.CoinChargeEntity;
import com.torbevo.kalaok.activitys.KtvApplication;

import java.text.DecimalFormat;

public final class CoinChargeItemView extends BaseItemBinder implements View.OnClickListener
{
	private Activity activity;
	private CoinChargeEntity entity;
	private String priceText;
	private CoinChargeViewHolder holder;

	@Override
	public final Object createHolder(View view)
	{
		CoinChargeViewHolder holder = new CoinChargeViewHolder();
		holder.container = view.findViewById(R.id.charge_container);
		holder.countText = (TextView) view.findViewById(R.id.coin_count_text);
		holder.priceText = (TextView) view.findViewById(R.id.coin_price_text);
		holder.detailText = (TextView) view.findViewById(R.id.coin_detail_text);
		holder.priceLayout = view.findViewById(R.id.price_layout);
		return holder;
	}
	
	

	@Override
	public final void bindView(View view, Object theHolder, int position, ViewGroup parent)
	{
		CoinChargeViewHolder holder = (CoinChargeViewHolder) theHolder;
		this.holder = holder;
		holder.countText.setText(String.valueOf(entity.getCount()));
		// The price is divided by 100 and printed with at most two decimals: 600 gives ￥ 6, 650
		// gives ￥ 6.5, 199 gives ￥ 1.99.
		priceText = "￥ " + new DecimalFormat("0.##").format(entity.getPrice() / 100f);
		holder.priceText.setText(priceText);
		holder.detailText.setText(entity.getDetail());
		holder.container.setOnClickListener(this);
		// Sizes the price area to the measured width of the button_pay string at the sp_11 text
		// size, plus 3 px, so the area fits that label.
		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(KtvApplication.getInstance().getResources().getDimension(R.dimen.sp_11));
		int width = (int) textPaint.measureText(KtvApplication.getInstance().getResources()
				.getString(R.string.button_pay));
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.priceLayout.getLayoutParams();
		layoutParams.width = width + 3;
		this.holder.priceLayout.setLayoutParams(layoutParams);
		if (entity.getIsFirstTimePay())
		{
			if (entity.isAvailable())
			{
				holder.container.setEnabled(true);
				holder.container.setBackgroundResource(R.drawable.x_p_y_bz);
				holder.detailText.setVisibility(View.VISIBLE);
				holder.countText.setCompoundDrawablesWithIntrinsicBounds(KtvApplication.getInstance().getResources()
						.getDrawable(R.drawable.x_p_y_bi), null, null, null);
				holder.detailText.setTextColor(KtvApplication.getInstance().getResources()
						.getColor(R.color.bright_blue));
				holder.countText.setTextColor(KtvApplication.getInstance().getResources()
						.getColor(R.color.white));
				holder.priceText.setTextColor(KtvApplication.getInstance().getResources()
						.getColor(R.color.white));
			}
			else
			{
				// Unavailable first-time offers disable the container, so it takes no clicks;
				// onClick also checks isAvailable again.
				holder.container.setEnabled(false);
				holder.container.setBackgroundResource(R.drawable.anniu_bz);
				holder.detailText.setVisibility(View.VISIBLE);
				holder.countText.setCompoundDrawablesWithIntrinsicBounds(KtvApplication.getInstance().getResources()
						.getDrawable(R.drawable.x_pj_y_bi), null, null, null);
				holder.detailText.setTextColor(KtvApplication.getInstance().getResources()
						.getColor(R.color.tab_grey));
				holder.countText.setTextColor(KtvApplication.getInstance().getResources().getColor(R.color.gray));
				holder.priceText.setTextColor(KtvApplication.getInstance().getResources().getColor(R.color.gray));
			}
		}
		else
		{
			// Ordinary offers stay clickable and hide the detail line.
			holder.container.setEnabled(true);
			holder.container.setBackgroundResource(R.drawable.x_y_a);
			holder.detailText.setVisibility(View.GONE);
			holder.countText.setCompoundDrawablesWithIntrinsicBounds(KtvApplication.getInstance().getResources()
					.getDrawable(R.drawable.x_p_y_bi), null, null, null);
			holder.countText.setTextColor(KtvApplication.getInstance().getResources()
					.getColor(R.color.bright_blue));
			holder.priceText.setTextColor(KtvApplication.getInstance().getResources().getColor(R.color.bright_blue));
		}
	}
	
	

	public CoinChargeItemView(Activity activity, CoinChargeEntity item2)
	{
		super(activity);
		entity = item2;
		this.activity = activity;
	}

	@Override
	public final View createView(Context context, ViewGroup parent)
	{
		// Inflated without a parent, so the root's layout params from XML are not applied.
		View theView = LayoutInflater.from(context).inflate(R.layout.ns_coin_charge_item, null);
		return theView;
	}

	@Override
	public final void onClick(View theView)
	{
		switch (theView.getId())
		{
			case R.id.charge_container:
			{
				// Only available offers open PayMethodDialog, which is given ALIPAY as its pay
				// type.
				if (entity.isAvailable())
				{
					PayMethodDialog dialog = new PayMethodDialog(activity, entity,
							EPayType.ALIPAY);
					dialog.show();
				}
				break;
			}
			default:
				break;
		}
	}
}
