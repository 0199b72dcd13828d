/*
 * Covers the order list and the order detail screen, with twelve unpaid orders created on the
 * server before each test. The list loads ten orders; a pull up brings the last two and leaves
 * only pull-down. On the list, paying fails, cancelling removes one row and returns stock, and a
 * paid order can be commented once, after which the button is hidden. The detail screen shows one
 * order's fields and goods, fails to pay, cancels and finishes, and its result makes the list
 * reload. The row checks rely on server.orderIds giving the ids in the list's own order.
 */
package com.almeZa.fruitbeauty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.ShopTestCase;
import com.almeZa.fruitbeauty.api.BaseApi;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.util.Preferences;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My orders (pages, pay, cancel, comment) and the order detail (view, pay, cancel). */
public class MyOrderTest extends ShopTestCase {

    /**
     * Ids shared by list rows and goods views: NO and MONEY also hold a goods item's name and unit
     * price.
     */
    private static final int NO = R.id.layout_goods_detail_tv, MONEY = R.id.layout_goods_money_tv,
            NUM = R.id.layout_goods_num_tv, STATE = R.id.adapter_order_state_tv,
            PAY = R.id.adapter_order_immediately_pay_tv, CANCEL = R.id.adapter_order_cancel_order_tv,
            COMMENT = R.id.adapter_order_go_comment_tv;

    private Preferences prefs;

    /** Logged in as u1, with a default address and twelve unpaid orders of 2 apples and 1 strawberry box. */
    @Before
    public void twelveOrders() throws Exception {
        // Logs in by writing the user id and the login flag straight into preferences, which the
        // base class has just cleared.
        prefs = Preferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.putUtf("id", "u1");
        prefs.putBoolean("isLogin", true);
        // Adds one address through the server, so the orders below have an ADDR_ID to use.
        call(server, "addAddr.do", "USERID", "u1", "RESPEOPLE", "李四", "PHONE", "13900001111", "SF", "广东省",
                "SQ", "广州市", "EARE", "天河区", "ADDRESS", "果园路1号", "BIANMA", "510000", "IFMOREN", "0");
        String address = call(server, "AddrListMr.do", "USER_ID", "u1").getJSONArray("Data").getJSONObject(0)
                .getString("ADDRMANAGER_ID");
        for (int i = 0; i < 12; i++) {
            // Each order takes product 1 twice and product 4 once, which the totals and stock
            // checks below build on.
            call(server, "lijigm.do", "USER_ID", "u1", "ADDR_ID", address, "PRODUCTMANAGER_ID", "1,4", "COUNTS", "2,1",
                    "BZ", "放门口");
        }
    }

    @Test
    public void myOrdersPagePayCancelAndComment() throws Exception {
        // While logged out, the Me tab's order entry only shows a toast and starts nothing.
        prefs.remove("isLogin");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        View entry = home.get().findViewById(R.id.fragment_user_order_linear);
        entry.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        prefs.putBoolean("isLogin", true);
        // Pauses and resumes the main screen so it takes up the login flag before the entry is
        // clicked again.
        home.pause().resume();
        entry.performClick();
        // The order screen is built from the intent the entry started, so it gets the extras the
        // app passes.
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        List<String> ids = server.orderIds("u1");
        // The first page holds ten orders, and the list can still be pulled both ways.
        waitFor(() -> a.orderAdapter.getCount() == 10);
        assertEquals(Mode.BOTH, a.orderList.getMode());
        pull(a.orderList, true);
        waitFor(() -> a.orderAdapter.getCount() == 12);
        // With all twelve loaded (10 + 2), only pull-down is left.
        assertEquals(Mode.PULL_FROM_START, a.orderList.getMode());
        for (int i = 0; i < 12; i++) {
            String no = text(row(a, i), NO);
            assertTrue(no, no.startsWith("订单号：") && no.endsWith(ids.get(i)));
        }
        View first = row(a, 0);
        // The total is 2 × ￥12.8 + 1 × ￥25.0 = 25.6 + 25.0 = 50.60.
        assertEquals("总价：￥50.60", text(first, MONEY));
        assertEquals("未支付", text(first, STATE));
        assertEquals(View.GONE, first.findViewById(COMMENT).getVisibility());

        // the billing stand-in answers unpaid: the screen says so and the order stays unpaid
        first.findViewById(PAY).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // State 0 is the unpaid state, the one the row shows as 未支付.
        assertEquals(0, server.orderState(ids.get(0)));

        // cancelling the third row takes that row (and no other) away and gives its stock back
        row(a, 2).findViewById(CANCEL).performClick();
        waitFor(() -> a.orderAdapter.getCount() == 11);
        assertEquals(-1, server.orderState(ids.get(2)));
        // Eleven orders still hold two apples each, so 11 × 2 = 22 are taken from 50.
        assertEquals(50 - 22, server.stock("1"));
        assertTrue(text(row(a, 1), NO).endsWith(ids.get(1)));
        assertTrue(text(row(a, 2), NO).endsWith(ids.get(3)));

        // once paid, the row offers a comment; after commenting the list hides the button
        server.markPaid(ids.get(0));
        // A pull down reloads the list, so it picks up the state changed on the server.
        pull(a.orderList, false);
        waitFor(() -> "已支付".equals(text(row(a, 0), STATE)));
        View paid = row(a, 0);
        assertEquals(View.GONE, paid.findViewById(PAY).getVisibility());
        assertEquals(View.GONE, paid.findViewById(CANCEL).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(COMMENT).getVisibility());
        paid.findViewById(COMMENT).performClick();
        ShadowActivity.IntentForResult toComment = shadowOf(a).getNextStartedActivityForResult();
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, toComment.intent).setup().get();
        // Four children for the order's two goods, with the apples at child 0.
        waitFor(() -> c.goodsContainer.getChildCount() == 4);
        View apples = c.goodsContainer.getChildAt(0);
        assertEquals("红富士苹果", text(apples, NO));
        assertEquals("￥12.8/斤", text(apples, MONEY));
        assertEquals("x2", text(apples, NUM));
        ((EditText) c.findViewById(R.id.activity_comment_et)).setText("  很新鲜  ");
        c.findViewById(R.id.activity_comment_start3).performClick();
        c.findViewById(R.id.layout_title_bar_right_tv).performClick();
        waitFor(c::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // One comment is stored for each product in the order.
        assertEquals(1, server.commentCount("1"));
        assertEquals(1, server.commentCount("4"));
        JSONObject saved = call(server, "commentListPro.do", "PRODUCTMANAGER_ID", "4").getJSONArray("Data").getJSONObject(0);
        assertEquals("很新鲜", saved.getString("CONTENT"));
        assertEquals("3", saved.getString("BZ"));
        // Passes the comment screen's result code back to the list, which then hides the comment
        // button.
        shadowOf(a).receiveResult(toComment.intent, shadowOf(c).getResultCode(), null);
        waitFor(() -> row(a, 0).findViewById(COMMENT).getVisibility() == View.GONE);
        assertEquals("已支付", text(row(a, 0), STATE));
        BaseApi.cancelRequests(home.get(), true);
    }

    @Test
    public void orderDetailViewPayCancel() throws Exception {
        List<String> ids = server.orderIds("u1");
        // The second order is made paid, so after the first is cancelled the list still has a paid
        // row to open.
        server.markPaid(ids.get(1));
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitFor(() -> a.orderAdapter.getCount() == 10);
        // Position 1 opens the first order, as the order number check below shows.
        a.orderList.getRefreshableView().performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, open.intent).setup().get();
        // Waits for the four goods views of the two items; the strawberries are child 2.
        waitFor(() -> d.goodsLayout.getChildCount() == 4);
        String no = text(d, R.id.activity_order_detail_no_tv);
        assertTrue(no, no.startsWith("订单号：") && no.endsWith(ids.get(0)));
        assertEquals("总价：￥50.60", text(d, R.id.activity_order_detail_total_tv));
        assertEquals("收货人：李四", text(d, R.id.activity_order_detail_name_tv));
        assertEquals("电话：13900001111", text(d, R.id.activity_order_detail_phone_tv));
        assertEquals("地址：广东省广州市天河区果园路1号", text(d, R.id.activity_order_detail_address_tv));
        assertEquals("备注：放门口", text(d, R.id.activity_order_detail_remark_tv));
        assertEquals("支付方式：在线支付", text(d, R.id.activity_order_detail_pay_type_tv));
        assertEquals("未支付", text(d, R.id.activity_order_detail_state_tv));
        assertEquals(View.VISIBLE, d.findViewById(R.id.activity_order_detail_button_linear).getVisibility());
        View strawberries = d.goodsLayout.getChildAt(2);
        assertEquals("草莓", text(strawberries, NO));
        assertEquals("￥25.0/盒", text(strawberries, MONEY));
        assertEquals("x1", text(strawberries, NUM));

        // Counting toasts lets the wait end on a new toast even when the previous one carries the
        // same text.
        int toasts = ShadowToast.shownToastCount();
        d.findViewById(R.id.activity_order_detail_pay_tv).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("\u652F\u4ED8\u5931\u8D25", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isFinishing());
        // The failed payment leaves the order unpaid and the detail screen open.
        assertEquals(0, server.orderState(ids.get(0)));

        d.findViewById(R.id.activity_order_detail_cancel_tv).performClick();
        waitFor(d::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, server.orderState(ids.get(0)));
        // Eleven orders still hold one box each, so 20 − 11 remain.
        assertEquals(20 - 11, server.stock("4"));
        // Delivering the detail screen's result makes the list reload; the cancelled order is then
        // gone and the paid one comes first.
        shadowOf(a).receiveResult(open.intent, shadowOf(d).getResultCode(), null);
        waitFor(() -> text(row(a, 0), NO).endsWith(ids.get(1)));

        // a paid order shows its state and offers neither pay nor cancel
        a.orderList.getRefreshableView().performItemClick(null, 1, 0);
        Intent paidIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        OrderDetailActivity p = Robolectric.buildActivity(OrderDetailActivity.class, paidIntent).setup().get();
        waitFor(() -> p.goodsLayout.getChildCount() == 4);
        assertEquals("已支付", text(p, R.id.activity_order_detail_state_tv));
        assertEquals(View.GONE, p.findViewById(R.id.activity_order_detail_button_linear).getVisibility());

        // an item without PRICE ends the parse, as a missing IMAGE does, on both screens that read it
        ApiResult noPrice = new ApiResult();
        noPrice.setData("{\"array\":[{\"IMAGE\":\"p.png\",\"COUNTS\":1,\"DANWEI\":\"/斤\",\"PRODUCTNAME\":\"梨\"}]}");
        // The callbacks are given the result directly; its single item has no PRICE, so both goods
        // lists stay empty.
        new OrderDetailCallback(p).onSuccess(noPrice);
        assertEquals(0, p.goodsList.size());
        // A comment screen started with no intent; only its callback is exercised.
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class).setup().get();
        new CommentOrderCallback(c).onSuccess(noPrice);
        assertEquals(0, c.goods.size());
    }

    private static View row(MyOrderActivity a, int i) {
        // Builds a fresh row with no view to reuse, so its texts reflect the adapter's current
        // data.
        return a.orderAdapter.getView(i, null, a.orderList.getRefreshableView());
    }

    private static String text(Object in, int id) {
        // Accepts either a row or item view or a whole activity, and looks the id up within it.
        View view = in instanceof View ? ((View) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
