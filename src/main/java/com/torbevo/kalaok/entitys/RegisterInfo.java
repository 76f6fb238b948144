/*
 * Collects the fields of a registration form for JSON mapping and serialization; sex starts at -1,
 * outside the 1 to 3 codes UserInfo uses.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;

public class RegisterInfo implements Jsonable, Serializable {

    private static final long serialVersionUID = 1L;

    public String phone;
    public String email;
    public String nickname;
    public String password;
    public int sex = -1;
    public long birthday;
    public String sign;
}
