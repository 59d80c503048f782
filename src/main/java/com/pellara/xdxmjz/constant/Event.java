/*
 * Declares event-bus event kinds; IMAGE_LOADER_SUCCESS is its only constant.
 */
package com.pellara.xdxmjz.constant;

/**
 * 事件总线事件类型
 * 
 * 
 */
public enum Event {
	IMAGE_LOADER_SUCCESS
}
