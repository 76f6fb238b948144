package com.iflytek.onlinektv.entity;

/**
 * Event: the user starts singing the turn that waits for them.
 */
public class StartSing {
}
