/*
 * Robolectric tests of the cart screen in both of its hosts, MainActivity's Cart tab and
 * CartActivity, with the same script, useCart, run in each. The cart is filled on the server
 * through call before any screen opens. login writes only the two Preferences keys that switch the
 * screen between its logged-out and logged-in forms. The static helpers here are shared with
 * AddressTest.
 */
package com.almeZa.fruitbeauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.almeZa.fruitbeauty.activity.CartActivity;
import com.almeZa.fruitbeauty.activity.ConfirmOrderActivity;
import com.almeZa.fruitbeauty.activity.GoodDetailActivity;
import com.almeZa.fruitbeauty.activity.MainActivity;
import com.almeZa.fruitbeauty.model.Goods;
import com.almeZa.fruitbeauty.util.Preferences;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/** The cart, on the Cart tab (CartFragment) and as CartActivity (the detail's cart button). */
public class CartTest extends ShopTestCase {

    /** Writes the keys LoginCallback stores for the seed user u1, or removes them. */
    static void login(boolean in) {
        Preferences p = Preferences.getInstance(RuntimeEnvironment.getApplication());
        // Both keys are removed first, so login(false) logs out whatever an earlier test stored.
        p.remove("id");
        p.remove("isLogin");
        if (in) {
            p.putUtf("id", "u1");
            p.putBoolean("isLogin", true);
        }
    }

    static void addToCart(ShopServer server, String productId, int count) throws Exception {
        // Adds count of the product to u1's cart through goods.do; COUNTS is sent as text.
        call(server, "goods.do", "USER_ID", "u1", "PRODUCTMANAGER_ID", productId, "COUNTS", "" + count);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity host, int id) {
        return text(host.getWindow().getDecorView(), id);
    }

    static void click(Activity host, int id) {
        host.findViewById(id).performClick();
    }

    static ListView list(Activity host, int id) {
        // The pull-to-refresh widget wraps the ListView that holds the rows and takes the clicks.
        return ((PullToRefreshListView) host.findViewById(id)).getRefreshableView();
    }

    /** The app's adapter behind the list's header and footer rows. */
    static BaseAdapter adapter(ListView list) {
        // The list has header and footer rows, so its adapter is a HeaderViewListAdapter; the cast
        // fails otherwise.
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** A fresh row view of item i, bound with the adapter's own listeners. */
    static View row(ListView list, int i) {
        // Each call makes a new view, so a value shown after a tap must be read from a fresh row.
        // A kept row still acts on the adapter through its listeners.
        return adapter(list).getView(i, null, list);
    }

    private void fillCart() throws Exception {
        addToCart(server, "1", 2); // 红富士苹果 12.8, stock 50
        addToCart(server, "3", 3); // 赣南脐橙 9.9, stock 3
    }

    @Test
    public void cartTab() throws Exception {
        fillCart();
        login(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.activity_main_cart_linear);
        // Logged out, the tab toasts and shows only the go-to-login prompt.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_cart_go_login_tv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_cart_login_rel).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_cart_back_iv).getVisibility());

        login(true);
        // Tapped again, now with the user logged in.
        click(main, R.id.activity_main_cart_linear);
        useCart(main);
    }

    @Test
    public void cartActivity() throws Exception {
        fillCart();
        login(false);
        CartActivity loggedOut = Robolectric.buildActivity(CartActivity.class).setup().get();
        // The activity host toasts during setup.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.fragment_cart_go_login_tv).getVisibility());

        // logged in, the detail's cart button opens it
        login(true);
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent().putExtra("id", "4")).setup().get();
        // The detail's title bar has back and cart buttons.
        assertEquals("返回 购物车", text(detail, R.id.layout_title_bar_back_iv) + " "
                + text(detail, R.id.layout_title_bar_right_iv));
        click(detail, R.id.layout_title_bar_right_iv);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        useCart(cart);
        // Unlike the tab, the activity host shows a back button, and it closes the screen.
        assertEquals("返回", text(cart, R.id.fragment_cart_back_iv));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.fragment_cart_back_iv).getVisibility());
        click(cart, R.id.fragment_cart_back_iv);
        assertTrue(cart.isFinishing());
    }

    /** The same screen in both hosts: select, quantity and its bounds, total, settle, edit mode and delete. */
    private void useCart(Activity host) throws Exception {
        ListView list = list(host, R.id.fragment_cart_list);
        // The two items fillCart put on the server.
        waitFor(() -> adapter(list).getCount() == 2);
        View apple = row(list, 0);
        assertEquals("红富士苹果 ￥12.8/斤 2", text(apple, R.id.adapter_cart_name_tv) + " "
                + text(apple, R.id.adapter_cart_money_tv) + " " + text(apple, R.id.adapter_cart_num_tv));

        click(host, R.id.fragment_cart_settlement_price_linear);
        // Settling with nothing ticked is refused.
        assertEquals("请选择要结算物品", ShadowToast.getTextOfLatestToast());

        TextView total = (TextView) host.findViewById(R.id.fragment_cart_allmoney_tv);
        // a tap on the apple's row (the header comes first) checks it
        list.performItemClick(null, 1, 0);
        // The apple is ticked at quantity 2: 2 × 12.8 = 25.60, shown with two decimals.
        assertEquals("25.60", total.getText().toString());
        apple.findViewById(R.id.adapter_cart_subtract_iv).performClick();
        // At quantity 1 the total follows: 12.80.
        assertEquals("12.80", total.getText().toString());
        apple.findViewById(R.id.adapter_cart_subtract_iv).performClick();
        // At 1 the minus is refused and the quantity stays.
        assertEquals("商品数量最少为1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(row(list, 0), R.id.adapter_cart_num_tv));
        row(list, 1).findViewById(R.id.adapter_cart_add_iv).performClick();
        // The orange is already at its stock of 3, so plus is refused.
        assertEquals("该物品库存只剩3", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(row(list, 1), R.id.adapter_cart_num_tv));
        click(host, R.id.fragment_cart_all_select_linear);
        // Select all: 12.80 + 3 × 9.9 = 12.80 + 29.70 = 42.50.
        assertEquals("42.50", total.getText().toString());

        click(host, R.id.fragment_cart_settlement_price_linear);
        Intent settle = shadowOf(host).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), settle.getComponent().getClassName());
        // Both ids are sent comma-joined, along with the Goods list holding the changed
        // quantities.
        assertEquals(2, settle.getStringExtra("goodsIds").split(",").length);
        List<String> sent = new ArrayList<>();
        for (Object goods : (List<?>) settle.getSerializableExtra("goods")) {
            sent.add(((Goods) goods).getGoodsName() + " x" + ((Goods) goods).getQuantity());
        }
        assertEquals("[红富士苹果 x1, 赣南脐橙 x3]", sent.toString());

        // unticking one item clears select-all and keeps the other ticked
        CheckBox all = (CheckBox) host.findViewById(R.id.fragment_cart_all_select_check);
        // Position 2 is the orange, after the header and the apple.
        list.performItemClick(null, 2, 0);
        assertEquals("12.80", total.getText().toString());
        assertFalse(all.isChecked());

        // edit mode: the selection, the select-all box and the total are cleared and the button deletes
        click(host, R.id.fragment_cart_all_select_linear);
        click(host, R.id.fragment_cart_compile_tv);
        assertEquals("0.00", total.getText().toString());
        assertFalse(all.isChecked());
        assertEquals("完成 删除", text(host, R.id.fragment_cart_compile_tv) + " "
                + text(host, R.id.fragment_cart_settlement_price_tv));
        assertEquals(View.INVISIBLE, host.findViewById(R.id.fragment_cart_all_money_linear).getVisibility());
        // In edit mode the same button deletes, and nothing is selected yet.
        click(host, R.id.fragment_cart_settlement_price_linear);
        assertEquals("请选择要删除物品", ShadowToast.getTextOfLatestToast());
        // The orange is ticked through its select icon on a fresh row.
        row(list, 1).findViewById(R.id.adapter_cart_select_iv).performClick();
        click(host, R.id.fragment_cart_settlement_price_linear);
        // The delete is confirmed on the server first.
        waitFor(() -> server.cartSize("u1") == 1);
        // the list reloads by itself and takes touches again
        PullToRefreshListView pullList = (PullToRefreshListView) host.findViewById(R.id.fragment_cart_list);
        waitFor(() -> adapter(list).getCount() == 1 && !pullList.isRefreshing());
        // The apple is what remains.
        assertEquals("红富士苹果", text(row(list, 0), R.id.adapter_cart_name_tv));
    }
}
