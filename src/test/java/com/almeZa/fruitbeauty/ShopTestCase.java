/*
 * Base for the app's Robolectric tests. Before each test a fresh ShopServer starts, its two base
 * URLs are written into ApiConfig's static fields, and shared preferences are cleared, all before
 * any activity is built. After each test the server stops and the image loader singleton is torn
 * down. waitFor is the shared way to let answers from HTTP threads reach the main looper. call
 * talks to the server directly to seed or check data, and pull drives a pull-to-refresh list the
 * way a release would.
 */
package com.almeZa.fruitbeauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.almeZa.fruitbeauty.api.ApiConfig;
import com.almeZa.fruitbeauty.util.Preferences;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Starts the stand-in shop server on loopback for each test and points ApiConfig at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {

    /**
     * A new instance per test, so a test may change its data freely without affecting the next
     * one.
     */
    protected ShopServer server;

    @Before
    public void startServer() {
        server = ShopServer.start();
        // ApiConfig's URLs are static, so they must be set before any activity is built, which
        // running in @Before ensures.
        ApiConfig.appUrl = server.appUrl();
        ApiConfig.tpUrl = server.tpUrl();
        // Preferences is a JVM-wide singleton too: no login or city carries over from another test.
        Preferences.getInstance(RuntimeEnvironment.getApplication()).editor.clear().commit();
    }

    @After
    public void stopServer() {
        server.stop();
        // The image loader is a JVM-wide singleton; each test brings a new Application to init it.
        ImageLoader.getInstance().destroy();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // A 10000 ms deadline; once it passes the test fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before checking, so callbacks posted by finished HTTP answers have run when
            // the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                // A short sleep between rounds gives the HTTP threads time to progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A request straight to the stand-in server, as GET query pairs; it must succeed. */
    public static JSONObject call(ShopServer server, String name, String... pairs) throws Exception {
        // Only the values are URL-encoded, as UTF-8; the names are not. Pairs must come as name
        // then value, so an odd count throws. The trailing & is kept: ("a", "x y") gives
        // "?a=x+y&".
        StringBuilder query = new StringBuilder("?");
        for (int i = 0; i < pairs.length; i += 2) {
            query.append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8")).append('&');
        }
        try (InputStream in = new URL(server.appUrl() + name + query).openStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            // Any answer whose result is not "00" fails the test, with the whole answer as the
            // message.
            assertEquals(answer.toString(), "00", answer.getString("result"));
            return answer;
        }
    }

    /**
     * A user's pull from the top (down) or the bottom (up) on release: the view's listener runs,
     * then the app's answer ends the refreshing state.
     */
    public static void pull(PullToRefreshBase view, boolean up) throws Exception {
        // The listener field is private in the library, so it is read by reflection to call it
        // directly.
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) field.get(view);
        // Puts the view into its refreshing state first, so the wait below ends only when the app
        // completes the refresh.
        view.setRefreshing(false);
        if (up) {
            listener.onPullUpToRefresh(view);
        } else {
            listener.onPullDownToRefresh(view);
        }
        waitFor(() -> !view.isRefreshing());
    }
}
