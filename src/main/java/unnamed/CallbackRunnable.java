/*
 * Delivers one handler's parsed response to its listener when run; it reads the handler's response
 * at run time, not when the runnable was created.
 */
package unnamed;

final class CallbackRunnable implements Runnable
{
	private JsonResponseHandler owner;
	private boolean success;
	private Object token;

	CallbackRunnable(JsonResponseHandler owner, boolean success, Object token)
	{
		this.owner = owner;
		this.success = success;
		this.token = token;
	}

	@Override
	public final void run()
	{
		if ((this.owner.listener != null))
		{
			this.owner.listener.onResult(this.owner.response, this.success, this.token);
		}
	}
}// end class
