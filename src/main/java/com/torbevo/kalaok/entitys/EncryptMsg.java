/*
 * Envelope for messages that pass through the native SecretJNI. The four-argument constructor
 * turns reqObj into JSON with fastjson, encrypts it into data_e, sets the timestamp and a
 * 16-character nonce, and then signs timestamp, nonce and data_e. verifySignatrue rebuilds that
 * signature from the same three fields and compares the result case-insensitively. findDecryptData
 * decrypts data_e back into text.
 */
package com.torbevo.kalaok.entitys;

import com.alibaba.fastjson.JSON;
import com.iflytek.jni.SecretJNI;
import com.iflytek.utils.json.Jsonable;

import unnamed.AppUtils;

public class EncryptMsg implements Jsonable {
    public String data_e;
    public long timestamp;
    public String nonce;
    public String signature;

    public String event;
    public String data;
    public long id;

    private SecretJNI jni = new SecretJNI();


    public EncryptMsg() {

    }

    public EncryptMsg(String event, long msgId, long timeCha, Object reqObj) {

        this();
        this.event = event;
        this.id = msgId;
        // Now minus timeCha: for example, a current time of 1000000 and a timeCha of 250 store
        // 999750.
        this.timestamp = System.currentTimeMillis() - timeCha;
        this.nonce = AppUtils.randomString(16);

        byte[] re = jni.encrypt3(JSON.toJSONString(reqObj).getBytes());
        this.data_e = new String(re);
        //compute signatrue self
        String signSource = timestamp + nonce + this.data_e;
        // The signed text joins the decimal timestamp, the nonce and data_e with no separator.
        // verifySignatrue must build it in the same order, or valid messages fail.
        signature = new String(AppUtils.dropLastByte(jni.signatrue(signSource.getBytes())));
    }

    public String findDecryptData(){
        String tmp = new String(jni.decrypt3(data_e.getBytes()));
        return tmp;
    }

    public boolean verifySignatrue() {
        String signSourceS = timestamp + nonce + data_e;
        String newSign = new String((AppUtils.dropLastByte(jni.signatrue(signSourceS.getBytes()))));
        return newSign.equalsIgnoreCase(signature);
    }

}
