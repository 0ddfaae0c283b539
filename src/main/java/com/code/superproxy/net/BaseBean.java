package com.code.superproxy.net;

/**
 * The backend's response envelope: {"resp": ...}.
 */
public class BaseBean<T> {
    /**
     * Gson leaves this null when the body has no "resp" field; ConfigObserver checks for that.
     */
    public T resp;
}
