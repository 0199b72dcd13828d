/*
 * Walks an order from the product detail and one from the cart to the order detail, against the
 * test server from ShopTestCase. Addresses go straight to the server through addAddr.do, and the
 * helpers replay each screen the confirm activity starts: confirm builds it from the host's last
 * started intent, pickAddress and remark run the screen started for a result and hand its result
 * back with receiveResult, and submit clears earlier intents before ordering so the next one is
 * the order detail. The tests check prices, the chosen address, payment ticks, remark trimming,
 * and stock and cart on the server.
 */
package com.almeZa.fruitbeauty;

import static com.almeZa.fruitbeauty.CartTest.adapter;
import static com.almeZa.fruitbeauty.CartTest.addToCart;
import static com.almeZa.fruitbeauty.CartTest.click;
import static com.almeZa.fruitbeauty.CartTest.list;
import static com.almeZa.fruitbeauty.CartTest.login;
import static com.almeZa.fruitbeauty.CartTest.row;
import static com.almeZa.fruitbeauty.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.almeZa.fruitbeauty.activity.CartActivity;
import com.almeZa.fruitbeauty.activity.ConfirmOrderActivity;
import com.almeZa.fruitbeauty.activity.GoodDetailActivity;
import com.almeZa.fruitbeauty.activity.OrderDetailActivity;
import com.almeZa.fruitbeauty.activity.RemarkActivity;
import com.almeZa.fruitbeauty.activity.SelectAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Confirm an order (buy now from the detail, or settle from the cart), then its detail opens. */
public class OrderConfirmTest extends ShopTestCase {

    private void addAddress(String name, String province, String street, boolean isDefault) throws Exception {
        // IFMOREN is "0" for the default address and "1" otherwise, so isDefault true sends "0".
        call(server, "addAddr.do", "USERID", "u1", "RESPEOPLE", name, "PHONE", "13800138000", "SF", province,
                "SQ", "某市", "EARE", "某区", "ADDRESS", street, "BIANMA", "510000", "IFMOREN", isDefault ? "0" : "1");
    }

    /** Opens the screen the host started last; waits for the starting price and the address (view id shows). */
    private static ConfirmOrderActivity confirm(android.app.Activity host, int id, String shows) {
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits for the starting price, 20.0, and the given view's text together, since both are
        // filled in after setup.
        waitFor(() -> text(confirm, R.id.activity_confirm_order_initiate_price_tv).equals("20.0")
                && text(confirm, id).equals(shows));
        return confirm;
    }

    /** Picks address index of count on the SelectAddressActivity the confirm screen opens. */
    private static void pickAddress(ConfirmOrderActivity confirm, int count, int index) {
        click(confirm, R.id.activity_confirm_order_address_linear);
        // The confirm screen starts the chooser for a result, so the intent comes from the
        // for-result list.
        IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, pick.intent).setup().get();
        ListView list = list(select, R.id.activity_select_address_list);
        // count is the number of addresses the server holds for u1.
        waitFor(() -> adapter(list).getCount() == count);
        // Ticks the chosen row's select icon; the title bar's right button then confirms the
        // choice.
        row(list, index).findViewById(R.id.adapter_address_select_iv).performClick();
        click(select, R.id.layout_title_bar_right_tv);
        // Delivers the chooser's result code and intent to the confirm screen; Robolectric matches
        // the request code through the recorded intent.
        shadowOf(confirm).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    private static void remark(ConfirmOrderActivity confirm, String typed) {
        click(confirm, R.id.activity_confirm_order_remark_liner);
        IntentForResult edit = shadowOf(confirm).getNextStartedActivityForResult();
        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class, edit.intent).setup().get();
        ((EditText) remark.findViewById(R.id.activity_remark_et)).setText(typed);
        click(remark, R.id.layout_title_bar_right_tv);
        shadowOf(confirm).receiveResult(edit.intent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
    }

    /** Submits and opens the order detail the confirm screen starts. */
    private static OrderDetailActivity submit(ConfirmOrderActivity confirm) {
        // started activities are one list for the whole test, taken from its end
        shadowOf(confirm).clearNextStartedActivities();
        click(confirm, R.id.activity_confirm_immediately_order_linear);
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found; the wait ends once an
        // intent appears.
        waitFor(() -> (next[0] = shadowOf(confirm).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(OrderDetailActivity.class, next[0]).setup().get();
    }

    private static int drawn(ConfirmOrderActivity confirm, int id) {
        // Gives the resource id the ImageView's drawable was made from, so the tick state is
        // compared by drawable resource.
        return shadowOf(((ImageView) confirm.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void buyNowWithAnotherAddressAndRemark() throws Exception {
        login(true);
        // The first address is the default, the second not; the confirm screen must start on the
        // default one.
        addAddress("张三", "广东省", "果园路1号", true);
        addAddress("李四", "浙江省", "湖滨路2号", false);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("id", "1");
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, open).setup().get();
        waitFor(() -> text(detail, R.id.activity_good_detail_name_tv).equals("红富士苹果"));
        // One tap on add raises the quantity to 2, so buy now orders two, as the x2 below shows.
        click(detail, R.id.activity_good_detail_add_iv);
        click(detail, R.id.activity_good_detail_buy_now_tv);

        ConfirmOrderActivity confirm = confirm(detail, R.id.activity_confirm_order_name_tv, "收货人：张三");
        // The total 25.60 is 2 x 12.8; the address string joins province, city, district and
        // street.
        assertEquals("广东省某市某区果园路1号 13800138000 ￥25.60", text(confirm, R.id.activity_confirm_order_address_tv)
                + " " + text(confirm, R.id.activity_confirm_order_phone_tv) + " " + text(confirm, R.id.activity_confirm_all_money_tv));
        View line = ((ViewGroup) confirm.findViewById(R.id.activity_confirm_order_goods_linear)).getChildAt(0);
        assertEquals("红富士苹果 ￥12.8/斤 x2", text(line, R.id.layout_goods_detail_tv) + " "
                + text(line, R.id.layout_goods_money_tv) + " " + text(line, R.id.layout_goods_num_tv));

        // Index 1 of 2 picks the second, non-default address.
        pickAddress(confirm, 2, 1);
        assertEquals("收货人：李四", text(confirm, R.id.activity_confirm_order_name_tv));
        assertEquals("浙江省某市某区湖滨路2号", text(confirm, R.id.activity_confirm_order_address_tv));
        // the payment rows tick one way of paying or the other
        int online = R.id.activity_confirm_order_pay_online_check, cash = R.id.activity_confirm_order_cash_on_delivery_check;
        click(confirm, R.id.activity_confirm_order_cash_on_delivery_liner);
        // After cash on delivery is clicked, online shows btn_y and cash btn_y_s; clicking online
        // swaps them, so one way of paying is ticked at a time.
        assertEquals(R.drawable.btn_y + " " + R.drawable.btn_y_s, drawn(confirm, online) + " " + drawn(confirm, cash));
        click(confirm, R.id.activity_confirm_order_pay_online_linear);
        assertEquals(R.drawable.btn_y_s + " " + R.drawable.btn_y, drawn(confirm, online) + " " + drawn(confirm, cash));
        remark(confirm, " 放在门口 ");
        // The remark comes back trimmed: the spaces typed around it are gone.
        assertEquals("放在门口", text(confirm, R.id.activity_confirm_order_remark_tv));

        OrderDetailActivity order = submit(confirm);
        // The server's stock for product 1 reads 48 after this two-unit order.
        assertEquals(48, server.stock("1"));
        waitFor(() -> text(order, R.id.activity_order_detail_remark_tv).equals("备注：放在门口"));
        assertEquals("收货人：李四", text(order, R.id.activity_order_detail_name_tv));
        assertEquals("地址：浙江省某市某区湖滨路2号", text(order, R.id.activity_order_detail_address_tv));
        assertEquals("总价：￥25.60", text(order, R.id.activity_order_detail_total_tv));
    }

    @Test
    public void cartOrderNeedsAddressAndStartingPrice() throws Exception {
        login(true);
        addToCart(server, "2", 2); // 香蕉 6.5, stock 80
        addToCart(server, "4", 1); // 草莓 25.0, stock 20
        addToCart(server, "6", 1); // 麒麟西瓜
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ListView rows = list(cart, R.id.fragment_cart_list);
        waitFor(() -> adapter(rows).getCount() == 3);
        // Selecting only row 0, two bananas at 6.5, makes 13.00, under the 20.0 starting price.
        row(rows, 0).findViewById(R.id.adapter_cart_select_iv).performClick();
        click(cart, R.id.fragment_cart_settlement_price_linear);

        // 13.00 and no address: first the address, then the starting price stops it
        ConfirmOrderActivity confirm = confirm(cart, R.id.activity_confirm_order_address_tv, "当前未设置默认地址，请选择地址");
        // Without an address the name row is GONE and the address field shows the prompt.
        assertEquals(View.GONE, confirm.findViewById(R.id.activity_confirm_order_name_tv).getVisibility());
        click(confirm, R.id.activity_confirm_immediately_order_linear);
        // The address check comes first: the toast asks for an address although the price is also
        // short.
        assertEquals("请设置地址", ShadowToast.getTextOfLatestToast());
        addAddress("王五", "江苏省", "中山路3号", true);
        // The only address on the server, index 0 of 1, is picked.
        pickAddress(confirm, 1, 0);
        click(confirm, R.id.activity_confirm_immediately_order_linear);
        assertEquals("当前未满价格不能起送", ShadowToast.getTextOfLatestToast());

        // three bananas and the strawberries, 44.50, to the default address
        row(rows, 0).findViewById(R.id.adapter_cart_add_iv).performClick();
        row(rows, 1).findViewById(R.id.adapter_cart_select_iv).performClick();
        click(cart, R.id.fragment_cart_settlement_price_linear);
        // This second confirm screen starts on the default address added above.
        ConfirmOrderActivity again = confirm(cart, R.id.activity_confirm_order_name_tv, "收货人：王五");
        remark(again, "下午送");
        OrderDetailActivity order = submit(again);
        waitFor(() -> text(order, R.id.activity_order_detail_total_tv).equals("总价：￥44.50"));
        assertEquals("备注：下午送", text(order, R.id.activity_order_detail_remark_tv));
        // One cart entry remains once the two ordered lines leave the cart.
        assertEquals(1, server.cartSize("u1"));
        // Banana stock of 77 is the 80 noted above less the three ordered.
        assertEquals(77, server.stock("2"));
    }
}
