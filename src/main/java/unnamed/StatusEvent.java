package unnamed;

/**
 * Event bus message carrying a status text.
 */
public final class StatusEvent
{
	public String status;

	public StatusEvent(String status)
	{
		this.status = status;
	}
}
