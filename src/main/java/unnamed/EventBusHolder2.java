/*
 * Lazily creates a single holder for a dedicated EventBus, separate from any default bus.
 */
package unnamed;

import de.greenrobot.event.EventBus;

public final class EventBusHolder2 {
	private static EventBusHolder2 instance;
	public EventBus eventBus;

	private EventBusHolder2() {
		eventBus = new EventBus();
	}

	public static EventBusHolder2 getInstance() {
		if (instance == null)
			instance = new EventBusHolder2();
		return instance;
	}
}
