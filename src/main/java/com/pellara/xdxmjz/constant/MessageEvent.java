/*
 * Immutable pair of an id and a string payload, fixed at construction.
 */
package com.pellara.xdxmjz.constant;

public class MessageEvent {

	public final String id;
	public final String obj;

	public MessageEvent(String id, String obj) {
		this.id = id;
		this.obj = obj;
	}
}
