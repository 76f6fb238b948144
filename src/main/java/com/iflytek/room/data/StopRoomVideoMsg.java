/*
 * Bean telling the receiver whether to stop pulling room video; isStop defaults to true.
 */
package com.iflytek.room.data;

import com.iflytek.utils.json.Jsonable;

/**
 * 控制终止拉视频
 * 
 */
public class StopRoomVideoMsg implements Jsonable {
	private boolean isStop = true;

	public boolean isStop() {
		return isStop;
	}

	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}
}
