/*
 * Parameter bundle for a request to the node server, with every value kept as a string. The only
 * constructor takes all eight values, so each instance starts fully set from its arguments, and
 * any setter can replace a value later.
 */
package com.iflytek.ihoupopstarclient.nodejs;

import com.iflytek.utils.json.Jsonable;

/**
 * 保存向node请求时的请求参数
 */
public class RequestNodeInfo implements Jsonable{
	//服务器的地址
	private String mNodeUrl;
	public String getNodeUrl() {
		return mNodeUrl;
	}

	public void setNodeUrl(String nodeUrl) {
		this.mNodeUrl = nodeUrl;
	}

	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String userId) {
		this.mUserId = userId;
	}

	public String getKey() {
		return mKey;
	}

	public void setKey(String key) {
		this.mKey = key;
	}

	public String getTimestamp() {
		return mTimestamp;
	}

	public void setTimestamp(String timestamp) {
		this.mTimestamp = timestamp;
	}

	public String getConsumerKey() {
		return mConsumerKey;
	}

	public void setConsumerKey(String consumerKey) {
		this.mConsumerKey = consumerKey;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String version) {
		this.mVersion = version;
	}

	public String getNonce() {
		return mNonce;
	}

	public void setNonce(String nonce) {
		this.mNonce = nonce;
	}

	/**
	 * These field declarations sit between the accessors; each field is private and read or
	 * written only through its getter and setter.
	 */
	private String mUserId;
	private String mKey;
	private String mTimestamp;
	private String mConsumerKey;
	private String mVersion;
	public String getSignatureMethod() {
		return mSignatureMethod;
	}

	public void setSignatureMethod(String signatureMethod) {
		this.mSignatureMethod = signatureMethod;
	}

	private String mNonce;
	private String mSignatureMethod;
	
	/**
	 * Arguments map in order, with ver going to the version and sigm to the signature method.
	 * Because sigm comes before nonce, swapping the last two arguments silently swaps those two
	 * fields.
	 */
	public RequestNodeInfo(String node, String userid, String key,
			String timestamp, String consumerKey, String ver,String sigm,
			String nonce) {
		mNodeUrl = node;
		mUserId = userid;
		mKey = key;
		mTimestamp = timestamp;
		mConsumerKey = consumerKey;
		mVersion = ver;
		mSignatureMethod = sigm;
		mNonce = nonce;
	}
	
	
}
