// Stand-in for the Tencent Weibo SDK's com.tencent.weibo.oauthv2.OAuthV2, which can't be had: the
// app's client id, secret and redirect address, and the access token once authorized.
package com.tencent.weibo.oauthv2;

import java.io.Serializable;

public class OAuthV2 implements Serializable {

	private final String redirectUri;
	private String clientId;
	private String clientSecret;
	private String accessToken;

	public OAuthV2(String redirectUri) {
		this.redirectUri = redirectUri;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
