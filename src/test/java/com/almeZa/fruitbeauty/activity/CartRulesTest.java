package com.almeZa.fruitbeauty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.ShopTestCase;
import com.almeZa.fruitbeauty.util.Preferences;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

/**
 * The cart's total over checked rows, select-all, and the quantity's bounds (1 and the stock), on
 * CartActivity and on the cart tab, which each have their own copy of these rules.
 */
public class CartRulesTest extends ShopTestCase {

    private Activity host;
    private ListView list;

    @Before
    public void fillCart() throws Exception {
        Preferences prefs = Preferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("isLogin", true);
        prefs.putUtf("id", "u1");
        // 赣南脐橙 9.9 with stock 3, all 3 in the cart; 香蕉 6.5, 1 in the cart
        new URL(server.appUrl() + "goods.do?USER_ID=u1&PRODUCTMANAGER_ID=3&COUNTS=3").openStream().close();
        new URL(server.appUrl() + "goods.do?USER_ID=u1&PRODUCTMANAGER_ID=2&COUNTS=1").openStream().close();
    }

    @After
    public void logOut() {
        // Preferences is a JVM-wide singleton: leave no login behind for later tests
        Preferences.getInstance(RuntimeEnvironment.getApplication()).remove("isLogin");
        Preferences.getInstance(RuntimeEnvironment.getApplication()).remove("id");
    }

    @Test
    public void cartActivity() {
        check(Robolectric.buildActivity(CartActivity.class).setup().get());
    }

    @Test
    public void cartTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_cart_linear).performClick();
        check(main);
    }

    private void check(Activity activity) {
        host = activity;
        list = (ListView) ((PullToRefreshListView) host.findViewById(R.id.fragment_cart_list)).getRefreshableView();
        waitFor(() -> rows().getCount() == 2);
        TextView total = (TextView) host.findViewById(R.id.fragment_cart_allmoney_tv);

        tap(0, R.id.adapter_cart_select_iv);
        assertEquals("29.70", total.getText().toString());
        tap(0, R.id.adapter_cart_add_iv);
        assertEquals("该物品库存只剩3", ShadowToast.getTextOfLatestToast());
        assertEquals("3", num(0));
        tap(1, R.id.adapter_cart_subtract_iv);
        assertEquals("商品数量最少为1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", num(1));
        tap(1, R.id.adapter_cart_add_iv);
        assertEquals("2", num(1));
        assertEquals("29.70", total.getText().toString()); // row 1 is not checked

        host.findViewById(R.id.fragment_cart_all_select_linear).performClick();
        assertTrue(((CheckBox) host.findViewById(R.id.fragment_cart_all_select_check)).isChecked());
        assertEquals("42.70", total.getText().toString());
        tap(1, R.id.adapter_cart_subtract_iv);
        assertEquals("1", num(1));
        assertEquals("36.20", total.getText().toString());
    }

    private ListAdapter rows() {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private void tap(int position, int id) {
        rows().getView(position, null, list).findViewById(id).performClick();
    }

    private String num(int position) {
        return ((TextView) rows().getView(position, null, list).findViewById(R.id.adapter_cart_num_tv)).getText().toString();
    }
}
