/*
 * A DragMessage that also carries a text in msg and starts with the static flag.
 */
package com.torbevo.kalaok.adapter;

public class MyMessage extends DragMessage {
    public String msg;
}
