/*
 * Shows a set of gifts as a grid and reports the tapped one. addGift wraps each gift as a free or
 * paid item, based on the prop type fixed at construction, and adds it to items, the list handed
 * to the grid's adapter. getView inflates the grid once and returns the same root view after that.
 * onItemClick casts the tapped item back by prop type and passes its gift to the listener; paid
 * gifts require a logged-in user.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.iflytek.offlinektv.gift.EPropType;
import com.torbevo.kalaok.entitys.GiftInfo;

import java.util.ArrayList;

public final class GiftGridView extends AbstractListAdapter implements
		GridView.OnItemClickListener {
	private GridView grid;
	public View rootView;
	private GiftSelectListener listener = null;
	public ArrayList<ListItem> items = new ArrayList();
	private ChatMsgAdapter adapter = new ChatMsgAdapter(items);
	private EPropType propType;

	public GiftGridView(Context context, GiftSelectListener listener, EPropType propType) {
		super(context);
		this.listener = listener;
		this.propType = propType;
	}

	public final void addGift(GiftInfo gift) {
		// Prop types other than FREE and CHARGE add nothing to the list.
		if(propType == EPropType.FREE){
			GiftAdapter giftItem = new GiftAdapter(context);
			giftItem.gift = gift;
			items.add(giftItem);
		}else if(propType == EPropType.CHARGE){
			PaidGiftItem paidItem = new PaidGiftItem(context, gift);
			items.add(paidItem);
		}
	}

	@Override
	public final View getView(View convertView, int groupPosition) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ktv_view_gift_list, null);
			grid = (GridView) rootView.findViewById(R.id.giftList);
			// A transparent selector removes the grid's default highlight on the tapped cell.
			grid.setSelector(new ColorDrawable(0));
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(this);
			adapter.notifyDataSetChanged();
		}
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (propType == EPropType.FREE) {
			GiftAdapter item = (GiftAdapter) adapter.getItem(position);
			if (item != null && listener != null) {
				listener.onGiftSelected(item.gift);
			}
		} else {
			// Every type other than FREE is treated as a paid item here; without a login the user
			// gets a toast and no gift is reported.
			PaidGiftItem item = (PaidGiftItem) adapter.getItem(position);
			if (!UserSession.isLoggedIn()) {
				ToastUtil.showToast(R.string.ktv_need_login_tips);
				return;
			}
			if (item != null && listener != null) {
				listener.onGiftSelected(item.gift);
			}
		}
	}
}
