/*
 * Immutable g whose constructor takes the code, the message and the data in that order; each
 * getter returns its value unchanged.
 */
package com.meta.android.mpg.cm.a.a.h;

import com.meta.android.mpg.cm.a.a.g;

/**
 * The response that the runner a creates.
 */
public class c<T> implements g<T> {

    private final int a;
    private final String b;
    private final T c;

    public c(int code, String msg, T data) {
        a = code;
        b = msg;
        c = data;
    }

    @Override
    public int a() {
        return a;
    }

    @Override
    public String b() {
        return b;
    }

    @Override
    public T c() {
        return c;
    }
}
