package com.almeZa.fruitbeauty;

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

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Starts the stand-in shop server on loopback for each test and points ApiConfig at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {

    protected ShopServer server;

    @Before
    public void startServer() {
        server = ShopServer.start();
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
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
