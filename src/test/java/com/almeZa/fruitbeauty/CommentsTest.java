/*
 * Drives the My comments screen and the comments tab through Robolectric and checks what their
 * list adapters bind into rows. myCommentsList first clears the login flag to see the entry
 * refused with a toast and no started activity, then writes an id and the flag, cycles the home
 * activity through pause and resume, and builds MyCommentActivity from the intent the second click
 * recorded. commentsTabAndDetail switches MainActivity to the comment tab, checks two bound rows,
 * then taps the second and builds CommentShowDetailActivity from the started intent. The items,
 * assertReplies and text helpers unwrap adapters and read TextViews by id, and each test cancels
 * BaseApi requests for its activity last.
 */
package com.almeZa.fruitbeauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.almeZa.fruitbeauty.activity.CommentShowDetailActivity;
import com.almeZa.fruitbeauty.activity.MainActivity;
import com.almeZa.fruitbeauty.activity.MyCommentActivity;
import com.almeZa.fruitbeauty.api.BaseApi;
import com.almeZa.fruitbeauty.util.Preferences;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My comments, and the comments tab with one comment in detail. */
public class CommentsTest extends ShopTestCase {

    /**
     * Star views in order; star s, counted from 0, must be visible exactly when s <= the row
     * index, so row 0 shows one star and row 4 all five.
     */
    private static final int[] STARS = {R.id.adapter_my_comment_wjx1, R.id.adapter_my_comment_wjx2,
            R.id.adapter_my_comment_wjx3, R.id.adapter_my_comment_wjx4, R.id.adapter_my_comment_wjx5};

    @Test
    public void myCommentsList() {
        Preferences prefs = Preferences.getInstance(RuntimeEnvironment.getApplication());
        // Removing the flag makes the first click take the not-logged-in path, whatever an earlier
        // test left in the shared preferences.
        prefs.remove("isLogin");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        View entry = home.get().findViewById(R.id.fragment_user_comment_linear);
        entry.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        prefs.putUtf("id", "u1");
        prefs.putBoolean("isLogin", true);
        home.pause().resume();
        // The same entry view is clicked again; with the id and flag written before the pause and
        // resume, this click must start an activity.
        entry.performClick();
        // The intent MainActivity recorded on the second click is what opens MyCommentActivity, so
        // its extras reach the new screen.
        MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        // PullToRefreshListView wraps the real ListView; rows come from getRefreshableView, and
        // items strips any header adapter around its adapter.
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.activity_order_list)).getRefreshableView();
        ListAdapter rows = items(list);
        assertEquals(5, rows.getCount());
        // Price per row index: row 3 must read the fourth entry, ￥127.56.
        String[] prices = {"￥124.56", "￥125.56", "￥126.56", "￥127.56", "￥128.56"};
        View row = null;
        // from the last row up, each bound into the row before it: no star may stay from the last bind
        for (int i = 4; i >= 0; i--) {
            // Passing the previous row as convertView makes the adapter reuse it, so any view it
            // leaves unset would still show what row i + 1 put there.
            row = rows.getView(i, row, list);
            assertEquals("好多虾" + i, text(row, R.id.layout_goods_detail_tv));
            assertEquals(prices[i], text(row, R.id.layout_goods_money_tv));
            // Quantity text is "x" plus the index, e.g. x3 on row 3.
            assertEquals("x" + i, text(row, R.id.layout_goods_num_tv));
            assertEquals("2015-8-15 8:20", text(row, R.id.adapter_my_comment_time));
            assertEquals("大又好吃，好评", text(row, R.id.adapter_my_comment_comment));
            for (int s = 0; s < 5; s++) {
                // For row 2, stars 0 to 2 are VISIBLE and 3 and 4 GONE; the message names the row
                // and star when one is wrong.
                assertEquals("row " + i + " star " + s, s <= i ? View.VISIBLE : View.GONE,
                        row.findViewById(STARS[s]).getVisibility());
            }
        }
        BaseApi.cancelRequests(home.get(), true);
    }

    @Test
    public void commentsTabAndDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_comment_linear).performClick();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.fragment_comment_list)).getRefreshableView();
        ListAdapter rows = items(list);
        assertEquals(2, rows.getCount());
        // A null convertView makes the adapter inflate the first row fresh.
        View row = rows.getView(0, null, list);
        assertEquals("星星的对白", text(row, R.id.adapter_plx_name_tv));
        assertEquals("10月5日 10:05", text(row, R.id.adapter_plx_time_tv));
        assertEquals("收到货发现很新鲜，很好吃，爱吃的可以安心的下单啦~", text(row, R.id.adapter_plx_content_tv));
        assertEquals("1张", text(row, R.id.adapter_plx_num_img_tv));
        assertReplies(row, "童话:", "我也买了，听不错的~");
        // the second comment bound into the first one's row shows its own two replies only
        row = rows.getView(1, row, list);
        assertEquals("巴黎的白塔", text(row, R.id.adapter_plx_name_tv));
        assertReplies(row, "这一天:", "我也觉得还不错哈", "一缕阳光:", "看下还行，可以试着买看看");

        // List position 2 must open the comment bound at adapter index 1, the second one, as the
        // detail asserts below require.
        list.performItemClick(null, 2, 1);
        CommentShowDetailActivity detail = Robolectric.buildActivity(CommentShowDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The detail screen uses the same ids as the list row, so the one text helper reads it
        // through the decor view.
        View screen = detail.getWindow().getDecorView();
        assertEquals("巴黎的白塔", text(screen, R.id.adapter_plx_name_tv));
        assertEquals("10月3日 9:56", text(screen, R.id.adapter_plx_time_tv));
        assertEquals("我觉得这个还行，可以接受，想买的可以考虑下", text(screen, R.id.adapter_plx_content_tv));
        assertEquals("1张", text(screen, R.id.adapter_plx_num_img_tv));
        // This comment's image strip and its more label are GONE on the detail screen.
        assertEquals(View.GONE, screen.findViewById(R.id.adapter_plx_dz_img_rv1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.adapter_plx_dz_img_more_tv).getVisibility());
        assertReplies(screen, "这一天:", "我也觉得还不错哈", "一缕阳光:", "看下还行，可以试着买看看");
        BaseApi.cancelRequests(main, true);
    }

    /**
     * Returns the adapter that binds comment rows: the wrapped one when the ListView put a
     * HeaderViewListAdapter around it, else the adapter as is, so counts and indexes exclude
     * header rows.
     */
    private static ListAdapter items(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The reply rows under a comment: name, text, name, text... */
    private static void assertReplies(View comment, String... expected) {
        ViewGroup replies = (ViewGroup) comment.findViewById(R.id.adapter_plx_list_linear);
        // Strings come in name/text pairs, so four strings mean two reply rows; integer division
        // drops an odd trailing string.
        assertEquals(expected.length / 2, replies.getChildCount());
        for (int i = 0; i < replies.getChildCount(); i++) {
            assertEquals(expected[2 * i], text(replies.getChildAt(i), R.id.adapter_plx_comment_name_tv));
            assertEquals(expected[2 * i + 1], text(replies.getChildAt(i), R.id.adapter_plx_comment_content_tv));
        }
    }

    private static String text(View in, int id) {
        // A missing id gives null from findViewById and the test fails with a
        // NullPointerException, not an assertion message.
        return ((TextView) in.findViewById(id)).getText().toString();
    }
}
