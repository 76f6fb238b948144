/*
 * Maps each ESongItemStatus ordinal to a switch case number: OWNER_PREPARE to 1, CHALLENGE_PREPARE
 * to 2, and all others stay 0.
 */
package unnamed;

import com.iflytek.onlinektv.entity.ESongItemStatus;

/**
 * {@link ESongItemStatus}到switch分支序号的映射
 */
public final class SongItemStatusSwitchMap {
	public static final int[] $SwitchMap$com$iflytek$onlinektv$entity$ESongItemStatus = new int[ESongItemStatus.values().length];

	static {
		// Catching NoSuchFieldError lets a missing constant simply leave its slot at 0.
		try {
			$SwitchMap$com$iflytek$onlinektv$entity$ESongItemStatus[ESongItemStatus.OWNER_PREPARE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$iflytek$onlinektv$entity$ESongItemStatus[ESongItemStatus.CHALLENGE_PREPARE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
