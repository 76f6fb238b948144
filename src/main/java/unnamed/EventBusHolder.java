/*
 * Lazily creates one EventBus and stores it in the static field bus. Code must call getInstance at
 * least once before reading bus, which stays null until then.
 */
package unnamed;

import de.greenrobot.event.EventBus;

// 总线对象封装
public final class EventBusHolder
{
	private static EventBusHolder instance;

	private EventBusHolder()
	{
		// The private constructor sets both statics itself, so getInstance only needs to call new.
		EventBusHolder.bus = new EventBus();
		EventBusHolder.instance = this;
	}

	public static EventBus bus;

	public static EventBusHolder getInstance()
	{
		if (instance == null)
		{
			new EventBusHolder();
		}
		return instance;
	}
}
