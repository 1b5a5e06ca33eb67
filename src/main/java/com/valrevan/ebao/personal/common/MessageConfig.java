/*
 * Integer tags that mark pending and already-rated evaluation list loads.
 */
package com.valrevan.ebao.personal.common;

public class MessageConfig {
	public static final int LOAD_WOULD_ESTIMATE = 61441;   //待就诊评价列表标记
	/**
	 * Defined as the pending tag plus one, so the two tags always differ.
	 */
	public static final int LOAD_HAVE_ESTIMATE = LOAD_WOULD_ESTIMATE + 1;   //已评价列表标记

}
