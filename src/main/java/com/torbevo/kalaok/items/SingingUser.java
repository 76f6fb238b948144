/*
 * Holds only an empty constructor and an empty main; it has no state or behavior.
 */
package com.torbevo.kalaok.items;

public class SingingUser {

	public SingingUser() {
	}

	public static void main(String[] args) {
		
	}
}
