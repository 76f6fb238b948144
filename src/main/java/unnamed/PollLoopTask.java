/*
 * Background loop that runs the action, then sleeps for the state's interval, repeating while the
 * state is running and nothing is pending. With a 15000 ms interval, the action runs roughly every
 * 15 s plus its own run time, and an interrupt only cuts one sleep short.
 */
package unnamed;

public final class PollLoopTask implements TaskAction<Void> {

	public PollLoopTask(PollState state, PollAction action) {
		this.state = state;
		this.action = action;
	}

	@Override
	public final void execute() {
		PollState s = state;
		PollAction a = action;
		while (s.running && s.pending <= 0) {
			a.perform();
			try {
				Thread.sleep(s.intervalMs);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private PollState state;
	private PollAction action;
}
