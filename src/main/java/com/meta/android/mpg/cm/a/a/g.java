/*
 * Three getters: an int, a string and the typed data.
 */
package com.meta.android.mpg.cm.a.a;

/**
 * Response: a() code, b() message, c() data.
 */
public interface g<T> {

    int a();

    String b();

    T c();
}
