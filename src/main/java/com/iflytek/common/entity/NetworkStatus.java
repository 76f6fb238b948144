package com.iflytek.common.entity;

/**
 * The network came up or went down.
 */
public class NetworkStatus {
	private boolean networkStatus;

	public NetworkStatus(boolean networkStatus) {
		this.networkStatus = networkStatus;
	}

	public boolean isNetworkStatus() {
		return networkStatus;
	}
}
