// Stand-in for the Tencent Weibo SDK's authorization page com.tencent.weibo.webview.
// OAuthV2AuthorizeWebView, which can't be had: the user authorizes the app (or cancels when the
// Java system property kalaok.share is "cancel"); the page returns the "oauth" extra with its
// access token as its result, as the SDK's page does.
package com.tencent.weibo.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.weibo.oauthv2.OAuthV2;

import java.util.UUID;

public class OAuthV2AuthorizeWebView extends Activity {

	public static final int RESULT_CODE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OAuthV2 oAuth = (OAuthV2) getIntent().getSerializableExtra("oauth");
		if (oAuth == null || "cancel".equals(System.getProperty("kalaok.share"))) {
			setResult(RESULT_CANCELED);
		} else {
			oAuth.setAccessToken(UUID.randomUUID().toString().replace("-", ""));
			setResult(RESULT_CODE, new Intent().putExtra("oauth", oAuth));
		}
		finish();
	}
}
