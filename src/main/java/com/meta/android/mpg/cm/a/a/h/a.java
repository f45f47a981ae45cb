/*
 * Blocking HTTP client that runs one request on the calling thread and passes the result to a
 * callback on the main thread. a(f, callback) rejects calls made on the main thread, runs execute,
 * and posts either the success or the failure callback through the shared mainHandler. execute
 * configures an HttpURLConnection from the request and writes a POST body if there is one. It
 * reads the response and unwraps a return_code/return_msg/data JSON envelope into a c built from
 * code, message and data. Network and parse errors never propagate; they become results with code
 * 1000 or 1001.
 */
package com.meta.android.mpg.cm.a.a.h;

import android.os.Handler;
import android.os.Looper;

import com.meta.android.mpg.cm.a.a.b;
import com.meta.android.mpg.cm.a.a.d;
import com.meta.android.mpg.cm.a.a.e;
import com.meta.android.mpg.cm.a.a.f;
import com.meta.android.mpg.cm.a.a.g;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The singleton is created lazily in the Holder class, so the JVM's class initialisation makes
 * construction thread-safe.
 */
public final class a implements b {

    /**
     * Bound to the main looper in the static initialiser, so every callback posted by a(f,
     * callback) runs on the UI thread.
     */
    private static Handler mainHandler;

    private a() {

    }

    private static class Holder {
        private static final a a;
        static {
            a = new a();
        }
    }

    public static b a() {
        return Holder.a;
    }

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }


    private long requestStartTime(e request) {
        return System.currentTimeMillis();
    }

    /**
     * Returns a result for every outcome instead of throwing, and the finally block closes the
     * output stream and reader and disconnects whichever path was taken.
     */
    private <T> g<T> execute(e request, d<T> parser) {
        BufferedReader reader = null;
        String responseBody = null;
        OutputStream out = null;
        HttpURLConnection conn = null;
        g response;
        int responseCode = 200;
        long currentTimeMs = requestStartTime(request);

        try {
            conn = (HttpURLConnection) new URL(request.b()).openConnection();
            conn.setRequestMethod(request.f());
            conn.setConnectTimeout(request.c());
            conn.setReadTimeout(request.a());

            Map<String, String> headers = request.d();
            // Entries with a null key or value are skipped; a null or empty map adds no headers.
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }

            String postData = null;
            boolean hasWriteData = false;
            // Only a non-null POST body turns output on; a POST with a null body, and any other
            // method, writes nothing.
            if ("POST".equals(request.f())) {
                postData = request.e();
                if (postData != null) {
                    conn.setDoOutput(true);
                    hasWriteData = true;
                }
            } else {
                conn.setDoOutput(false);
            }
            conn.setDoInput(true);

            conn.connect();
            if (hasWriteData) {
                out = conn.getOutputStream();
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                out.write(postData.getBytes());
                out.flush();
            }

            responseCode = conn.getResponseCode();
            int resultCode = responseCode;
            String resultMsg = null;
            Object resultData = null;
            if (responseCode == 200) {
                StringBuilder builder = new StringBuilder();
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), Charset.forName("UTF-8")));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                responseBody = builder.toString();
                resultMsg = responseBody;

                // An empty body gives a result with the HTTP code, an empty message and null data.
                if (!responseBody.isEmpty()) {
                    JSONTokener jsonTokener = new JSONTokener(responseBody);
                    Object o = jsonTokener.nextValue();
                    if (o instanceof JSONObject) {
                        JSONObject jo = (JSONObject) o;
                        // Unwraps the {return_code, return_msg, data} envelope when present
                        if (jo.has("return_code")) {
                            // The envelope's return_code replaces the HTTP status as the result
                            // code, so HTTP 200 with {"return_code":0,"return_msg":"ok"} becomes
                            // code 0 and message "ok".
                            resultCode = jo.optInt("return_code");

                            if (jo.has("return_msg")) {
                                resultMsg = jo.optString("return_msg");
                            } else {
                                resultMsg = "";
                            }

                            if (jo.has("data")) {
                                if (parser != null) {
                                    // optString turns an object or array value into its JSON text,
                                    // which is why it is parsed again below.
                                    String dataString = jo.optString("data");
                                    // parser.a() picks what the parser receives: false passes the
                                    // data text as it is, and true parses it again and passes a
                                    // JSONObject or JSONArray. Any other JSON value leaves
                                    // resultData null.
                                    if (!parser.a()) {
                                        resultData = parser.a(dataString);
                                    } else {
                                        JSONTokener dataJSONTokener = new JSONTokener(dataString);
                                        Object dataObject = dataJSONTokener.nextValue();
                                        if (dataObject instanceof JSONObject) {
                                            resultData = parser.a((JSONObject) dataObject);
                                        } else if (dataObject instanceof JSONArray) {
                                            resultData = parser.a((JSONArray) dataObject);
                                        }
                                    }
                                } else {
                                    try {
                                        // Without a parser the raw value from the envelope is
                                        // kept, such as a JSONObject, JSONArray, string or number.
                                        resultData = jo.opt("data");
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // An object without return_code goes whole to the parser; with no
                            // parser its data stays null and the message is the full body.
                            if (parser != null) {
                                resultData = parser.a(jo);
                            }
                        }
                    } else if (o instanceof JSONArray) {
                        if (parser != null) {
                            resultData = parser.a((JSONArray) o);
                        }
                    }
                }
            } else {
                StringBuilder builder = new StringBuilder();
                // Non-200 responses keep the HTTP status as the code and the error body as the
                // message; if the connection has no error stream, getErrorStream returns null and
                // the exception that follows gives code 1000.
                reader = new BufferedReader(new InputStreamReader(conn.getErrorStream(), Charset.forName("UTF-8")));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                responseBody = builder.toString();
                resultMsg = responseBody;
            }

            response = new c(resultCode, resultMsg, resultData);
            requestEnd(request, currentTimeMs, responseCode, responseBody, response);
            return response;
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
            response = new c(1001, "parse data exception", null);
            requestEnd(request, currentTimeMs, responseCode, responseBody, response);
            return response;
        } catch (Throwable e) {
            e.printStackTrace();
            response = new c(1000, "network abnormal", null);
            requestEnd(request, currentTimeMs, responseCode, responseBody, response);
            return response;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void requestEnd(e request, long currentTimeMs, int responseCode, String responseBody, g response) {
        System.currentTimeMillis();
    }

    @Override
    public void a(f task, final com.meta.android.mpg.cm.a.a.a<g> callback) {
        // execute blocks on network I/O, so a call from the main thread is refused with an
        // exception.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new UnsupportedOperationException("can't request in main thread");
        }

        // No parser is passed, so envelope data reaches the callback as the raw JSON value.
        final g response = execute(task.a(), null);
        // With a null callback the request still runs and its result is discarded.
        if (callback != null) {
            // Only a result whose a() is 200 takes the success path; any other code, including
            // 1000 and 1001, is posted to the two-argument failure callback with a() and b().
            if (response.a() == 200) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(response);
                    }
                });
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(response.a(), response.b());
                    }
                });
            }
        }
    }
}
