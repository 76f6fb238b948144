/*
 * Builds one tappable barrage label from an entity, with a background chosen by the caller. Taps
 * on the label are passed, with the entity, to an optional BarrageListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.offlinektv.gift.BarrageEntity;

// 单条弹幕控件，点击时通知监听器
public final class BarrageItemView implements View.OnClickListener
{
	/**
	 * Package-visible so BarrageRowAdapter can add it to its row container.
	 */
	View root;
	private TextView label;
	private BarrageEntity entity;
	private BarrageListener listener;

	public BarrageItemView(Context context, BarrageEntity entity, int bgResId, BarrageListener listener)
	{
		this.entity = entity;
		this.listener = listener;

		this.root = LayoutInflater.from(context).inflate(R.layout.barrage_list_item_adapter, null);
		this.label = (TextView) this.root.findViewById(R.id.barrage_row_item);
		this.label.setText(entity.getContent());
		this.label.setBackgroundResource(bgResId);
		// Only the label listens for clicks; taps on the rest of root are not handled.
		this.label.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.barrage_row_item:
		{
			// A null listener makes taps do nothing.
			if (this.listener != null)
			{
				this.listener.onBarrageReceived(this.entity);
			}
			break;
		}
		}
	}
}
