/*
 * Its only method returns an e.
 */
package com.meta.android.mpg.cm.a.a;

/**
 * A task that holds one request.
 */
public interface f {

    e a();
}
