/*
 * A single method that takes a task f and a callback a typed on g.
 */
package com.meta.android.mpg.cm.a.a;

/**
 * Request runner: runs the task's request and hands the response to the callback.
 */
public interface b {

    void a(f task, a<g> callback);
}
