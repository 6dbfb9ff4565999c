/*
 * Generic response envelope holding a numeric code, a message and a typed data payload.
 */
package com.jalnoren.bean;

/**
 * 接口通用返回。
 */
public class BaseRespBean<T> {
    public int code;
    public String msg;
    public T data;
}
