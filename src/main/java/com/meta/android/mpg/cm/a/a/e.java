/*
 * Six getters: three strings, two ints and a map from strings to strings.
 */
package com.meta.android.mpg.cm.a.a;

import java.util.Map;

/**
 * HTTP request: a() read timeout, b() URL, c() connect timeout, d() headers, e() body, f() method.
 */
public interface e {

    int a();

    String b();

    int c();

    Map<String, String> d();

    String e();

    String f();
}
