/*
 * Holds stream server addresses for smp, fms and cdn. They come either from three strings or from
 * the smpAddr, fmsAddr and cdnAddr keys of a JSON object.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.utils.json.Jsonable;

public class Red5Info implements Jsonable {
	/**
	 * Neither constructor sets red5Id, so it stays null until setRed5Id is called.
	 */
	private String red5Id;
	private String smpAddr;
	private String fmsAddr;
	private String cdnAddr;

	public Red5Info(String smpAddr, String fmsAddr, String cdnAddr){
		this.smpAddr = smpAddr;
		this.fmsAddr = fmsAddr;
		this.cdnAddr = cdnAddr;
	}

	public Red5Info(JSONObject wmi) {
		this.smpAddr = wmi.getString("smpAddr");
		this.fmsAddr = wmi.getString("fmsAddr");
        this.cdnAddr = wmi.getString("cdnAddr");
	}

    public String getRed5Id() {
        return red5Id;
    }

    public void setRed5Id(String red5Id) {
        this.red5Id = red5Id;
    }

    /**
     * The Red5 address accessors read and write smpAddr, so getRed5Addr returns the value the
     * constructors store as the smp address.
     */
    public String getRed5Addr() {
        return smpAddr;
    }

    public void setRed5Addr(String smpAddr) {
        this.smpAddr = smpAddr;
    }

    public String getFmsAddr() {
        return fmsAddr;
    }

    public void setFmsAddr(String fmsAddr) {
        this.fmsAddr = fmsAddr;
    }

    public String getCdnAddr() {
        return cdnAddr;
    }

    public void setCdnAddr(String cdnAddr) {
        this.cdnAddr = cdnAddr;
    }

}
