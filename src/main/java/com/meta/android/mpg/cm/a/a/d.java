/*
 * Four overloads: a boolean query, plus conversions into T from a string, a JSON object or a JSON
 * array.
 */
package com.meta.android.mpg.cm.a.a;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parser of a response's data. a() tells whether the data is parsed as JSON or handed over as text.
 */
public interface d<T> {

    boolean a();

    T a(String data);

    T a(JSONObject data);

    T a(JSONArray data);
}
