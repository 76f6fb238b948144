/*
 * Packs barrage entries into rows that fit the screen width. tryAppend measures each entry as text
 * width plus padding and accepts it while the row total fits. flushRow wraps a finished row in a
 * BarrageRowAdapter and empties the list for reuse. The calling loop decides when each method
 * runs.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;

import com.iflytek.offlinektv.gift.BarrageEntity;
import com.torbevo.kalaok.activitys.KtvApplication;

import java.util.List;

public final class BarrageLayouter
{
	List<BarrageEntity> entries;
	private int paddingV;
	private int paddingH;
	private int textSize;
	private TextPaint paint;
	private Context context;
	private BarrageListener listener;

	private int maxRowWidth;
	private int gap;
	private int extraSpacing;

	public BarrageLayouter(List<BarrageEntity> entries, BarrageListener listener)
	{
		this.context = KtvApplication.getInstance();
		// The row limit is the whole screen width from ScreenInfo.
		this.maxRowWidth = ScreenInfo.getInstance(context).screenWidth;
		this.entries = entries;
		this.listener = listener;

		this.paddingH = (int) this.context.getResources().getDimension(R.dimen.barrage_padding_h);
		this.paddingV = (int) this.context.getResources().getDimension(R.dimen.barrage_padding_v);
		this.textSize = (int) this.context.getResources().getDimension(R.dimen.barrage_text_size);
		this.gap = (int) this.context.getResources().getDimension(R.dimen.barrage_gap);

		// 行内额外间距
		this.extraSpacing = (this.gap - this.paddingV) * 2;

		// 文本测量对象
		this.paint = new TextPaint();
		this.paint.setTextSize(textSize);
	}

	/**
	 * 将当前行加入列表
	 */
	void flushRow(List<BarrageRowAdapter> rows, List<BarrageEntity> row)
	{
		// The adapter copies the entries, so clearing row just after does not empty the new row.
		rows.add(new BarrageRowAdapter(this.listener, row));
		row.clear();
	}

	/**
	 * 尝试将要元素添加到行中，如果原有的宽度加上要添加的就超长，就添加失败
	 */
	boolean tryAppend(List<BarrageEntity> row, BarrageEntity entity)
	{
		boolean appended = false;

		// The first entry is always accepted, even when it is wider than the row, so an overlong
		// entry gets a row of its own.
		if (row.size() == 0)
		{
			// 首个元素，直接添加
			row.add(entity);
			appended = true;
		}
		else
		{
			int currentSize = 0;
			for (BarrageEntity e: row)
			{
				// The row width is summed again on every call instead of being kept as a running
				// total.
				currentSize += this.measureWidth(e.getContent());
			}

			int addition = this.measureWidth(entity.getContent());
			// Example: maxRowWidth 720, current 500, extraSpacing 10. Adding 200 gives 713, which
			// is accepted; adding 210 gives 723, which is rejected.
			if (currentSize + addition + this.extraSpacing + 3 <= this.maxRowWidth)
			{
				row.add(entity);
				appended = true;
			}
		}

		return appended;
	}

	/**
	 * 测量控件的宽度
	 */
	private int measureWidth(String content)
	{
		int width = (int) this.paint.measureText(content);
		// Example: text 100, paddingH 10, paddingV 3 gives 100 + 20 + 6 = 126.
		width += this.paddingH * 2 + this.paddingV * 2;
		return width;
	}
}
