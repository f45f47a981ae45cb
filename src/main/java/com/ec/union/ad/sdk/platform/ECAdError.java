/*
 * Immutable error holding a numeric code and a message; the one-argument constructor uses code -1,
 * and toString shows both values.
 */
package com.ec.union.ad.sdk.platform;

public class ECAdError {

    private final int code;
    private final String msg;

    public ECAdError(String msg) {
        this(-1, msg);
    }

    public ECAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ECAdError{code=" + code + ", msg=" + msg + "}";
    }
}
