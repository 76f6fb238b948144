/*
 * Runnable that asks ChallengeService for the current user's info, by UserSession.user.uid as a
 * string, each time it runs.
 */
package unnamed;

public final class SendUidRunnable implements Runnable {
	public SendUidRunnable(UserInfoRequester requester) {
	}

	@Override
	public void run() {
		ChallengeService challengeService = ChallengeService.getInstance();
		challengeService
				.requestUserInfo(String.valueOf(UserSession.user.uid));
	}
}
