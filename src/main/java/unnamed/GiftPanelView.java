/*
 * A grid page of selectable gifts. Each added gift is wrapped as a list item in a shared list
 * backed by a ChatMsgAdapter, and the grid is inflated once on the first getView. A tap on a cell
 * passes that item's gift to the select listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torbevo.kalaok.entitys.GiftInfo;

import java.util.ArrayList;

public final class GiftPanelView extends AbstractListAdapter implements AdapterView.OnItemClickListener {
	  private GridView gridView;
	    public ArrayList<ListItem> items;
	    private ChatMsgAdapter adapter;
	    private GiftSelectListener listener = null;
		/**
		 * Set true in the constructor, so addGift accepts gifts once the panel is built.
		 */
		private boolean ready = false;
	    View view;
	    public GiftPanelView(Context context,GiftSelectListener listener,boolean type) {
			super(context);
			ready = true;
			items = new ArrayList<ListItem>();
			adapter = new ChatMsgAdapter(items);
			this.listener = listener;
		}

		public void addGift(GiftInfo gift) {
			if(ready)
			{
				GiftListAdapter adapter = new GiftListAdapter(context);
				adapter.gift = gift;
				items.add(adapter);
			}
		}

		@Override
		public View getView(View convertView, int group) {
			// The layout is inflated and wired only once, and later calls return the same view.
			if (view == null) {
				view = inflater.inflate(R.layout.layout_gift_panel, null);
				gridView = (GridView) view.findViewById(R.id.gift_list);
				gridView.setOnItemClickListener(this);
				gridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}

			return view;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
			// The cast expects every item to have been added through addGift.
			GiftListAdapter adapter = (GiftListAdapter) items.get(position);
			if(adapter != null && listener != null) {
				listener.onGiftSelected(adapter.gift);
			}
		}
}
