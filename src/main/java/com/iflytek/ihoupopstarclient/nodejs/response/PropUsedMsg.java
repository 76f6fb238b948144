/*
 * Parses a prop-use event from msg.d into the count ct, the prop id, and the sid and uid strings
 * of the sdr and tar objects. The reads run in a fixed order inside one try block, and any failure
 * is printed and swallowed.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

/**
 * 道具使用
 */
public class PropUsedMsg extends EntityBase {
	private String sdr_uid;
	private String sdr_sid;
	private String tar_uid;
	private String tar_sid;
	private int ct;
	private String id;

	public PropUsedMsg() {
	}

    @Override
    public boolean parseFromJSONObject() {
        try {
            JSONObject jsonObject = getJsonObj();
            ct = jsonObject.getJSONObject("msg").getJSONObject("d").getIntValue("ct");
            id = jsonObject.getJSONObject("msg").getJSONObject("d").getString("id");
            // If sdr is absent, the NullPointerException here stops parsing, so ct and id are set
            // but all four sender and target fields stay null. A missing tar likewise leaves only
            // the two tar fields null.
            sdr_sid = jsonObject.getJSONObject("msg").getJSONObject("d").getJSONObject("sdr").getString("sid");
            sdr_uid = jsonObject.getJSONObject("msg").getJSONObject("d").getJSONObject("sdr").getString("uid");
            tar_sid = jsonObject.getJSONObject("msg").getJSONObject("d").getJSONObject("tar").getString("sid");
            tar_uid = jsonObject.getJSONObject("msg").getJSONObject("d").getJSONObject("tar").getString("uid");
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Returns true even when parsing stopped partway, so the result does not show success.
        return true;
    }



    public int getCt() {
		return ct;
	}

	public void setCt(int ct) {
		this.ct = ct;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSdr_sid() {
		return sdr_sid;
	}

	public void setSdr_sid(String sdr_sid) {
		this.sdr_sid = sdr_sid;
	}

	public String getSdr_uid() {
		return sdr_uid;
	}

	public void setSdr_uid(String sdr_uid) {
		this.sdr_uid = sdr_uid;
	}

	public String getTar_sid() {
		return tar_sid;
	}

	public void setTar_sid(String tar_sid) {
		this.tar_sid = tar_sid;
	}

	public String getTar_uid() {
		return tar_uid;
	}

	public void setTar_uid(String tar_uid) {
		this.tar_uid = tar_uid;
	}

}
