/*
 * Runs a.a().a against a loopback server and records as text which callback fires. The server
 * replies with the HTTP status named by the path and echoes the request body, so each test picks
 * both status and reply through url and body. run returns "ok " plus c() of the result, or "code
 * message".
 */
package com.meta.android.mpg.cm.a.a.h;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.meta.android.mpg.cm.a.a.e;
import com.meta.android.mpg.cm.a.a.g;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestRunnerTest {
    private HttpServer s;
    private String u;

    // The server answers with the status in the path and the request body as the response body.
    @Before
    public void start() throws Exception {
        s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            byte[] b = x.getRequestBody().readAllBytes();
            // For u + 404 the path is "/404", giving status 404; an empty body would switch the
            // reply to chunked encoding, since HttpServer reads length 0 as chunked.
            x.sendResponseHeaders(Integer.parseInt(x.getRequestURI().getPath().substring(1)), b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        u = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        s.stop(0);
    }

    static e req(String url, String body) {
        return new e() {
            public int a() { return 3000; }
            public String b() { return url; }
            public int c() { return 3000; }
            public Map<String, String> d() { return null; }
            public String e() { return body; }
            public String f() { return "POST"; }
        };
    }

    /**
     * The builder is read only after the join and the looper drain, so callbacks from either
     * thread have appended by then; with no callback the result is "".
     */
    private String run(String url, String body) throws Exception {
        StringBuilder out = new StringBuilder();
        Thread t = new Thread(() -> a.a().a(() -> req(url, body), new com.meta.android.mpg.cm.a.a.a<g>() {
            public void a(g r) { out.append("ok ").append(r.c()); }
            public void a(int code, String msg) { out.append(code).append(' ').append(msg); }
        }));
        t.start();
        t.join();
        shadowOf(Looper.getMainLooper()).idle();
        return out.toString();
    }

    @Test
    public void successGivesData() throws Exception {
        assertEquals("ok {\"x\":1}", run(u + 200, "{\"return_code\":200,\"return_msg\":\"m\",\"data\":{\"x\":1}}"));
    }

    @Test
    public void errors() throws Exception {
        // The HTTP status is 200, but the body's return_code 7 is expected to come back as the
        // failure code with its return_msg.
        assertEquals("7 no", run(u + 200, "{\"return_code\":7,\"return_msg\":\"no\"}"));
        assertEquals("404 missing", run(u + 404, "missing"));
        assertEquals("1001 parse data exception", run(u + 200, "{bad"));
        // Binding to port 0 and closing at once gives a port that most likely has no listener, so
        // the connection is refused.
        ServerSocket c = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        c.close();
        assertEquals("1000 network abnormal", run("http://127.0.0.1:" + c.getLocalPort() + "/200", "x"));
        // A null body is expected to throw on the calling thread, so no callback object is passed.
        assertThrows(UnsupportedOperationException.class, () -> a.a().a(() -> req(u, null), null));
    }
}
