/*
 * Posts a JSON body with an X-User header to a throwaway loopback server and prints whichever
 * callback a.a().a delivers. The server wraps the header value and the raw posted body in a JSON
 * reply. The call runs on a worker thread that is joined, and the main looper is then drained so
 * that callbacks posted there run too, which print marks with "main thread: ".
 */
package com.meta.android.mpg.cm.a.a.h;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.meta.android.mpg.cm.a.a.e;
import com.meta.android.mpg.cm.a.a.g;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Run: mvn -q test -Dtest=RequestRunnerExample */
@RunWith(RobolectricTestRunner.class)
public class RequestRunnerExample {
    @Test
    public void run() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            String body = new String(x.getRequestBody().readAllBytes());
            // The body goes in unquoted, so for this request the reply is
            // {"return_code":200,"return_msg":"hello","data":{"user":"ann","got":{"n":1}}}.
            byte[] b = ("{\"return_code\":200,\"return_msg\":\"hello\",\"data\":{\"user\":\""
                    + x.getRequestHeaders().getFirst("X-User") + "\",\"got\":" + body + "}}").getBytes();
            // A positive length fixes Content-Length, and it must be sent before the body is
            // written.
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        String url = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        System.out.println("POST " + url + " X-User: ann, body {\"n\":1}");
        e r = new e() {
            public int a() { return 3000; }
            public String b() { return url; }
            public int c() { return 3000; }
            public Map<String, String> d() { return Collections.singletonMap("X-User", "ann"); }
            public String e() { return "{\"n\":1}"; }
            public String f() { return "POST"; }
        };
        Thread t = new Thread(() -> a.a().a(() -> r, new com.meta.android.mpg.cm.a.a.a<g>() {
            public void a(g g) { print(g.a(), g.b(), g.c()); }
            public void a(int code, String msg) { print(code, msg, null); }
        }));
        t.start();
        t.join();
        shadowOf(Looper.getMainLooper()).idle();
        s.stop(0);
    }

    static void print(int code, String msg, Object data) {
        System.out.println((Looper.myLooper() == Looper.getMainLooper() ? "main thread: " : "")
                + "code=" + code + " message=" + msg + " data=" + data);
    }
}
