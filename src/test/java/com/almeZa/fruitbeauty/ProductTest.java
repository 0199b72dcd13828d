/*
 * Covers search, the product detail and adding to the cart, reusing HomeTest's row and text
 * helpers. The search test checks the empty-keyword toast, a padded keyword's two result rows
 * through both pulls, and opening the second result. The detail test first seeds the server
 * through call with an address, a one-unit order of product 3 and eleven comments on that order,
 * then opens the product from home and checks quantity limits, paged comments and the switch
 * between detail and comments. The cart test sets the login preferences directly after a refused
 * add and checks that the server folds two adds into one entry.
 */
package com.almeZa.fruitbeauty;

import static com.almeZa.fruitbeauty.HomeTest.assertRows;
import static com.almeZa.fruitbeauty.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.almeZa.fruitbeauty.activity.GoodDetailActivity;
import com.almeZa.fruitbeauty.activity.MainActivity;
import com.almeZa.fruitbeauty.activity.SearchActivity;
import com.almeZa.fruitbeauty.util.Preferences;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


/** Search and open a result; a product's detail; adding it to the cart. */
public class ProductTest extends ShopTestCase {

    @Test
    public void searchPagesAndOpensTheTappedProduct() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fragment_home_search_rel).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        PullToRefreshListView results = (PullToRefreshListView) search.findViewById(R.id.activity_search_list);
        ListView list = results.getRefreshableView();

        search.findViewById(R.id.activity_search_search_tv).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.activity_search_keyword_et)).setText(" 苹果 ");
        search.findViewById(R.id.activity_search_search_tv).performClick();
        // Counts only rows beyond headers and footers, so the wait ends once at least one result
        // is bound.
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        String[] apples = {HomeTest.TYPE_1[0], "青苹果 清脆微酸 ￥8.8"};
        assertRows(list, apples);
        // the next page is empty and adds nothing; a pull from the top loads page 1 afresh
        pull(results, true);
        assertRows(list, apples);
        pull(results, false);
        assertRows(list, apples);

        // Header count plus 1 is the second result row, whose product the detail must show.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, open).setup().get();
        waitFor(() -> text(detail, R.id.activity_good_detail_name_tv).length() > 0);
        assertEquals("青苹果", text(detail, R.id.activity_good_detail_name_tv));
    }

    @Test
    public void detailShowsProductQuantityAndPagedComments() throws Exception {
        // 11 comments on product 3 (stock 3), left by u1 after ordering one of it (stock left: 2)
        call(server, "addAddr.do", "USERID", "u1", "RESPEOPLE", "张三", "PHONE", "13800138000", "IFMOREN", "0");
        String addressId = new JSONArray(call(server, "AddrList.do", "USER_ID", "u1").getString("Data"))
                .getJSONObject(0).getString("ADDRMANAGER_ID");
        // lijigm.do places a one-unit order of product 3 for u1, and each comment below is tied to
        // its ORDERS_ID.
        String orderId = new JSONObject(call(server, "lijigm.do", "USER_ID", "u1", "ADDR_ID", addressId,
                "PRODUCTMANAGER_ID", "3", "COUNTS", "1").getString("Data")).getString("ORDERS_ID");
        for (int i = 1; i <= 11; i++) {
            // BZ is i % 5 + 1, so comment 11 gets 2, comment 2 gets 3 and comment 1 gets 2, the
            // star counts asserted below.
            call(server, "comment.do", "USER_ID", "u1", "ORDERS_ID", orderId, "CONTENT", "好评" + i, "BZ", "" + (i % 5 + 1));
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView home = (ListView) main.findViewById(R.id.fragment_home_list);
        waitFor(() -> home.getAdapter().getCount() == 3);
        // Position 2 opens the third home row, which must be the product commented on above.
        home.performItemClick(null, 2, 2);
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> text(detail, R.id.activity_good_detail_name_tv).length() > 0);
        assertEquals("赣南脐橙", text(detail, R.id.activity_good_detail_name_tv));
        assertEquals("￥9.9/斤", text(detail, R.id.activity_good_detail_money_tv));
        assertEquals("果肉饱满，酸甜适中", text(detail, R.id.activity_good_detail_detail_tv));
        // This product has one banner page.
        assertEquals(1, ((android.support.v4.view.ViewPager) detail.findViewById(R.id.common_viewpager_content))
                .getAdapter().getCount());

        // quantity stays within 1 .. the stock left (2)
        int add = R.id.activity_good_detail_add_iv;
        int sub = R.id.activity_good_detail_subtract_iv;
        // Tap and quantity shown after it: from 1, the second add and the second subtract change
        // nothing.
        int[][] tapAndShown = {{add, 2}, {add, 2}, {sub, 1}, {sub, 1}};
        for (int[] step : tapAndShown) {
            detail.findViewById(step[0]).performClick();
            assertEquals("" + step[1], text(detail, R.id.activity_good_detail_num_tv));
        }

        detail.findViewById(R.id.activity_good_detail_comment_linear).performClick();
        ListView comments = (ListView) detail.findViewById(R.id.activity_good_detail_myList);
        assertEquals(View.VISIBLE, comments.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.activity_good_detail_detail_tv).getVisibility());
        waitFor(() -> comments.getAdapter().getCount() == 11); // 10 comments and the load-more row
        // Newest first: row 0 is comment 11 with 2 stars, row 9 comment 2 with 3.
        assertComment(comments, 0, "好评11", 2);
        assertComment(comments, 9, "好评2", 3);
        View more = comments.getAdapter().getView(10, null, comments);
        assertEquals(View.VISIBLE, more.findViewById(R.id.adapter_comment_content_add_more).getVisibility());
        // Loading the next page puts comment 1 at row 10 and hides the load-more control there, so
        // the count stays 11.
        more.findViewById(R.id.adapter_comment_content_add_more).performClick();
        waitFor(() -> comments.getAdapter().getView(10, null, comments)
                .findViewById(R.id.adapter_comment_content_add_more).getVisibility() == View.GONE);
        assertEquals(11, comments.getAdapter().getCount()); // no load-more row after the last page
        assertComment(comments, 10, "好评1", 2);

        detail.findViewById(R.id.activity_good_detail_detail_linear).performClick();
        assertEquals(View.GONE, comments.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_good_detail_detail_tv).getVisibility());
    }

    @Test
    public void addToCartNeedsLoginThenGrowsTheServerCart() throws Exception {
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent().putExtra("id", "4")).setup().get();
        waitFor(() -> text(detail, R.id.activity_good_detail_name_tv).length() > 0);
        detail.findViewById(R.id.activity_good_detail_add_iv).performClick();
        detail.findViewById(R.id.activity_good_detail_add_cart_tv).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        Preferences prefs = Preferences.getInstance(detail);
        prefs.putBoolean("isLogin", true); // as LoginCallback leaves it
        prefs.putUtf("id", "u1");
        for (int i = 0; i < 2; i++) {
            // Cleared so the wait sees this click's toast, not the previous round's.
            ShadowToast.reset();
            detail.findViewById(R.id.activity_good_detail_add_cart_tv).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        }
        // Two adds of the same product stay one cart entry.
        assertEquals(1, server.cartSize("u1"));
        JSONObject entry = new JSONArray(call(server, "goodsList.do", "USER_ID", "u1").getString("Data")).getJSONObject(0);
        assertEquals("4", entry.getString("PRODUCTMANAGER_ID"));
        // COUNTS is 4: one tap on add sets the quantity to 2, and each of the two adds sends 2.
        assertEquals(4, entry.getInt("COUNTS"));
    }

    private static void assertComment(ListView comments, int position, String content, int stars) {
        View row = comments.getAdapter().getView(position, null, comments);
        assertEquals(content, text(row, R.id.adapter_comment_content_content));
        assertEquals("果果", text(row, R.id.adapter_comment_content_name));
        int[] ids = {R.id.adapter_comment_content_start1, R.id.adapter_comment_content_start2,
                R.id.adapter_comment_content_start3, R.id.adapter_comment_content_start4,
                R.id.adapter_comment_content_start5};
        for (int i = 0; i < 5; i++) {
            // Star i is VISIBLE when i < stars, so 2 stars shows start1 and start2 and hides the
            // other three.
            assertEquals(i < stars ? View.VISIBLE : View.GONE, row.findViewById(ids[i]).getVisibility());
        }
    }
}
