package unnamed;

import android.content.Context;

/**
 * A list row whose holder type is left open; the row creates, holds and binds its own view.
 */
public abstract class BaseItemBinder extends BaseListItem<Object>
{
	public BaseItemBinder()
	{
		super();
	}

	public BaseItemBinder(Context context)
	{
		super(context);
	}
}
