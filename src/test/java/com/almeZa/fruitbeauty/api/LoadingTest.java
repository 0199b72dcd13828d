package com.almeZa.fruitbeauty.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.ShopTestCase;
import com.almeZa.fruitbeauty.activity.ContactWayActivity;
import com.almeZa.fruitbeauty.activity.MyOrderActivity;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.view.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The loading box while a request runs, and the toast when there is no network. */
public class LoadingTest extends ShopTestCase {

    /**
     * Runs before each test, so the null and showing checks see only a box made by that test.
     */
    @Before
    public void noBoxLeftOver() {
        // LoadingManager is a JVM-wide singleton; a box left by an earlier test belongs to a gone activity
        LoadingManager.getInstance().loadingDialog = null;
    }

    @Test
    public void loadingBoxWhileRequestRunsThenClosed() {
        Activity a;
        LoadingDialog box;
        // holding the stand-in server keeps it from answering until the block ends
        synchronized (server) {
            a = Robolectric.buildActivity(ContactWayActivity.class).setup().get();
            waitFor(() -> LoadingManager.getInstance().loadingDialog != null
                    && LoadingManager.getInstance().loadingDialog.isShowing());
            box = LoadingManager.getInstance().loadingDialog;
            assertEquals("加载中...", text(box.findViewById(R.id.loading_tv_data)));
            // Checked while the server is still held, so the box is proved to be up before any
            // answer has been applied.
            assertFalse(text(a.findViewById(R.id.activity_contact_way_address)).contains("果园路"));
        }
        // After the block ends the test waits for the seeded contact address, then for this same
        // box to close, and last expects the manager's field to be null.
        waitFor(() -> text(a.findViewById(R.id.activity_contact_way_address)).equals("地址：广州市天河区果园路8号"));
        waitFor(() -> !box.isShowing());
        assertNull(LoadingManager.getInstance().loadingDialog);
    }

    @Test
    public void noNetworkShowsToastAndNoBox() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as DISCONNECTED on Wi-Fi. Both requests below must treat
        // this as no network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Preferences.getInstance(RuntimeEnvironment.getApplication()).putUtf("id", "u1");
        Activity contact = Robolectric.buildActivity(ContactWayActivity.class).setup().get(); // a GET
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(MyOrderActivity.class).setup(); // a POST
        // Each blocked request gives its own toast, one for the GET and one for the POST, so the
        // count is 2 and both read 网络不可用.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertNull(LoadingManager.getInstance().loadingDialog);
        // Neither the LoadingManager box nor any other dialog was shown, and the address below
        // never received the seeded text.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertFalse(text(contact.findViewById(R.id.activity_contact_way_address)).contains("果园路"));
    }

    /**
     * Takes Object so that findViewById's result can be passed in without a cast at each call
     * site.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
