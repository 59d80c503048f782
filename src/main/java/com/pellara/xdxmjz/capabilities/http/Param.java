/*
 * Holds one request field; key and value are public and mutable, and OkHttpManager sends a null
 * value as an empty string.
 */
package com.pellara.xdxmjz.capabilities.http;

/**
 * 请求参数(键值对)
 */
public class Param {

    public String key;
    public String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * int 值按十进制文本发送
     */
    public Param(String key, int value) {
        this.key = key;
        this.value = String.valueOf(value);
    }
}
