/*
 * Copy listener that never interrupts a copy: every progress report returns true, and the
 * constructor ignores its cache argument.
 */
package unnamed;

import com.nostra13.universalimageloader.utils.IoUtils;

/**
 * 始终继续
 */
public final class AlwaysContinueCopyListener implements IoUtils.CopyListener {
	public AlwaysContinueCopyListener(AppDiskCache appDiskCache) {
	}

	@Override
	public final boolean onBytesCopied(int current, int total) {
		return true;
	}

}
