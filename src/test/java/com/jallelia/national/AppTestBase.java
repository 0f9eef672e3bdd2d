/*
 * Gives each Robolectric test an HTTP server on a free loopback port and points the JVM's HTTP
 * proxy at it. The app's plain http requests to any host therefore reach the handler, which
 * records them and answers from feeds. The server starts before and stops after every test, and
 * the fields are new per test instance, so feeds and requests start empty. waitFor and
 * waitForRequest pump the main looper so callbacks posted there get delivered. launch, setOffline
 * and nextStarted wrap Robolectric calls for driving activities.
 */
package com.jallelia.national;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** A local feed server reached through the JVM proxy settings, and helpers to drive screens. */
public abstract class AppTestBase {
    /** "host/path" to body; a missing key answers 404, a body of "500" answers a server error. */
    protected final Map<String, String> feeds = new ConcurrentHashMap<>();
    /** Each request as "METHOD host/path?query body". */
    protected final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the OS pick a free port. The chosen port is read back from getAddress for
        // the proxy setting below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String key = exchange.getRequestURI().getHost() + exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + key + (query == null ? "" : "?" + query) + " " + body);
            String answer = feeds.get(key);
            // A 404 still sends a zero-length body. The length header uses the UTF-8 byte count,
            // not the character count.
            byte[] bytes = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 404 : "500".equals(answer) ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set after start so the port is known. These are JVM-wide properties, and stopServer does
        // not clear them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The condition is tested after each idle, so one that already holds returns after a
        // single looper pass. The 20 ms sleep gives the server and network threads time between
        // passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs every task queued on the main looper, which is where network responses
            // reach the activities.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a request for the key has been answered and delivered. */
    protected void waitForRequest(String key) {
        // The leading space matches the key as recorded after the method name, so a key inside a
        // body does not count.
        waitFor(() -> requests.stream().anyMatch(r -> r.contains(" " + key)));
        // A request is recorded before its answer is sent. About 25 rounds of 20 ms, roughly half
        // a second, of further pumping let the response and its main-thread callback arrive.
        for (int i = 0; i < 25; i++) {
            waitFor(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible, so its onCreate
        // work, including any request it starts, has already run.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static void setOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes ActivityHelper.isNetworkAvailable return false.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    protected static Intent nextStarted() {
        // Pops the next intent the app passed to startActivity, or null when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
