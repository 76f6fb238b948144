/*
 * JSON-mappable account record from another source, with four string fields. The no-argument
 * constructor lets a mapper create an empty instance, and the other constructor sets all four
 * fields at once.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

public class OtherAccountInfo implements Jsonable {
    public String source;
    public String uid;
    public String nickname;
    public String sex;

    public OtherAccountInfo(){

    }
    public OtherAccountInfo(String source,String uid,String nickname,String sex){
        this.source = source;
        this.uid = uid;
        this.nickname = nickname;
        this.sex = sex;
    }
}
