/*
 * Turns the panel's gift-list response into pager pages. Gifts are grouped into GiftGridView pages
 * of PAGE_SIZE, a PagerAdapter over panel.tabs is installed, and only then is the indicator bound
 * to the pager. Each page gets this object as its listener, so a gift picked on any page comes
 * back through onGiftSelected.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.GiftInfo;

import java.util.List;

/**
 * The panel's gift list came: eight gifts a page go into its pager, with the indicator under it; a
 * gift picked on a page goes to the panel. A failure shows the panel's hint.
 */
final class GiftListCallback implements RequestCallback2<List<GiftInfo>>, GiftSelectListener
{
	private static final int PAGE_SIZE = 8;

	private GiftPanel panel;

	GiftListCallback(GiftPanel giftPanel)
	{
		this.panel = giftPanel;
	}

	@Override
	public boolean isActivityGone()
	{
		// This casts the panel's context, so the panel needs an Activity context.
		return ((Activity) this.panel.context).isFinishing();
	}

	@Override
	public void onSuccess(List<GiftInfo> gifts, BaseResultJson resultJson)
	{
		this.panel.loadingView.setVisibility(View.GONE);
		// Old pages are dropped first, so a repeated load rebuilds the pages instead of adding to
		// them; a null list leaves no pages.
		this.panel.tabs.clear();
		if (gifts != null)
		{
			for (int i = 0; i < gifts.size(); i++)
			{
				// A new grid starts at every multiple of eight. For example, 19 gifts give pages
				// for indices 0–7, 8–15 and 16–18, and i / 8 picks page 0, 1 or 2.
				if (i % PAGE_SIZE == 0)
				{
					this.panel.tabs.add(new GiftGridView(this.panel.context, this, this.panel.getPropType()));
				}
				this.panel.tabs.get(i / PAGE_SIZE).addGift(gifts.get(i));
			}
		}
		this.panel.pager.setAdapter(new PagerAdapter()
		{
			@Override
			public int getCount()
			{
				return panel.tabs.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object)
			{
				return view == object;
			}

			@Override
			public Object instantiateItem(View container, int position)
			{
				View page = panel.tabs.get(position).getView(null, position);
				((ViewPager) container).addView(page, 0);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object)
			{
				container.removeView((View) object);
			}
		});
		this.panel.indicator.setViewPager(this.panel.pager);
	}

	@Override
	public void onFailure(BaseResultJson resultJson)
	{
		this.panel.loadingView.setVisibility(View.GONE);
		GiftPanel.onLoadFailed(this.panel, resultJson);
	}

	@Override
	public void onGiftSelected(GiftInfo giftInfo)
	{
		this.panel.onGiftSelected(giftInfo);
	}
}
