/*
 * Declares native signing, encryption and decryption methods over byte arrays, backed by the
 * native library "secret", which loads when the class initializes.
 */
package com.iflytek.jni;

public class SecretJNI {
    
	public native void global_init();
	
	public native byte[] signatrue_http(byte[] data);	
    public native byte[] encrypt3_http(byte [] data);

    public native byte[] encrypt3(byte [] data);
    public native byte[] decrypt3(byte [] data);
    
    public native byte[] signatrue(byte [] data, byte [] httpdata);
    public native byte[] signatrue(byte [] data);

	static {
		System.loadLibrary("secret");
	}
	
}
