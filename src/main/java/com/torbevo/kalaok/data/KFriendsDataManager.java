/*
 * Keeps a single password string in the "k_friend" preferences file: savePassword writes it with a
 * synchronous commit, hasPassword checks that the key exists, and isTruePasword compares input
 * against it.
 */
package com.torbevo.kalaok.data;

import android.content.Context;
import android.content.SharedPreferences;

public class KFriendsDataManager {
	private static final String K_FRIEND = "k_friend";
	private static final String PASSWORD = "password";

	public static boolean hasPassword(Context context){
		return context.getSharedPreferences(K_FRIEND, 0).contains(PASSWORD);
	}
	
	public static boolean savePassword(Context context, String password){
		SharedPreferences sPreferences = context.getSharedPreferences(K_FRIEND, 0);
		return sPreferences.edit().putString(PASSWORD, password).commit();
	}
	
	/**
	 * Returns false when nothing was saved, since the stored value is then null; inputPassword
	 * must be non-null.
	 */
	public static boolean isTruePasword(Context context, String inputPassword){
		String oldPassword = context.getSharedPreferences(K_FRIEND, 0).getString(PASSWORD, null);
		return inputPassword.equals(oldPassword);
	}
}
