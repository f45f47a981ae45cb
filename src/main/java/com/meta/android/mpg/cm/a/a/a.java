/*
 * Two overloads: one takes the typed result, the other an int code and a message.
 */
package com.meta.android.mpg.cm.a.a;

/**
 * Callback of a request: a(T) on success, a(code, msg) on failure.
 */
public interface a<T> {

    void a(T t);

    void a(int code, String msg);
}
