/*
 * Checks the home tab of MainActivity against the test server's data, and the city chooser. The
 * first test waits until three product rows and three banner points exist, steps the main looper 3
 * s at a time to follow the banner, then pulls both ways and sees the list unchanged. The second
 * opens ChoseCityActivity from the click's intent, checks its letter headers in sorted order,
 * picks a row and sees the city saved in Preferences and shown after MainActivity resumes.
 * assertRows and text are static so other tests reuse them.
 */
package com.almeZa.fruitbeauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.almeZa.fruitbeauty.activity.ChoseCityActivity;
import com.almeZa.fruitbeauty.activity.MainActivity;
import com.almeZa.fruitbeauty.util.Preferences;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The home tab's banners, products, pulls and city label; choosing a city. */
public class HomeTest extends ShopTestCase {

    /**
     * Rows of the product type the home tab loads first, as name, detail and price joined by
     * spaces; ProductTest reuses the first entry.
     */
    static final String[] TYPE_1 = {"红富士苹果 脆甜多汁，产地直发 ￥12.8", "香蕉 自然熟，香软可口 ￥6.5", "赣南脐橙 果肉饱满，酸甜适中 ￥9.9"};

    @Test
    public void homeShowsBannersProductsAndPulls() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.fragment_home_list);
        RadioGroup points = (RadioGroup) main.findViewById(R.id.common_viewpager_point);
        // Both counts fill in after setup returns, so asserting before this wait could see empty
        // views.
        waitFor(() -> list.getAdapter().getCount() == 3 && points.getChildCount() == 3);
        assertEquals("地区", text(main, R.id.fragment_home_city_tv));
        assertRows(list, TYPE_1);

        // three banners in five pages (a copy of each end page at the other end), advancing every 3 s
        ViewPager banner = (ViewPager) main.findViewById(R.id.common_viewpager_content);
        assertEquals(5, banner.getAdapter().getCount());
        // Pairs of current page and checked point id: it starts on page 1, the first real banner,
        // each 3 s moves one page, and after page 3 page 1 shows again, so the points go 0, 1, 2,
        // 0.
        int[][] pageAndPoint = {{1, 0}, {2, 1}, {3, 2}, {1, 0}};
        for (int[] expected : pageAndPoint) {
            assertEquals(expected[0], banner.getCurrentItem());
            assertEquals(expected[1], points.getCheckedRadioButtonId());
            // Moves the main looper's clock 3 s ahead so the banner's timed step runs without real
            // waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }

        // load more asks for page 2 of the same type, which is empty: no other type, no repeats
        PullToRefreshBase<?> scroll = (PullToRefreshBase<?>) main.findViewById(R.id.fragment_home_pullScroll);
        // Pulls in both directions; either way the same three rows must remain.
        pull(scroll, true);
        assertRows(list, TYPE_1);
        pull(scroll, false);
        assertRows(list, TYPE_1);
    }

    @Test
    public void chosenCityIsSavedAndShownOnHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.fragment_home_city_tv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChoseCityActivity.class.getName(), intent.getComponent().getClassName());
        ChoseCityActivity chooser = Robolectric.buildActivity(ChoseCityActivity.class, intent).setup().get();

        // 12 cities sorted by letter; each letter's first row carries the letter as its header
        ListView cities = (ListView) chooser.findViewById(R.id.country_lvcountry);
        assertEquals(12, cities.getAdapter().getCount());
        String last = "";
        for (int i = 0; i < 12; i++) {
            View row = cities.getAdapter().getView(i, null, cities);
            TextView header = (TextView) row.findViewById(R.id.catalog);
            String letter = letterOf(cities, i);
            // Letters never go down, since each compareTo against the previous letter is >= 0; '#'
            // sorts before 'A', so a '#' row can only come before lettered rows.
            assertTrue(letter.matches("[A-Z#]") && letter.compareTo(last) >= 0);
            // A row repeating the previous letter hides its header, and the first row of each
            // letter shows it; with last empty, row 0 always shows.
            assertEquals("row " + i, letter.equals(last) ? View.GONE : View.VISIBLE, header.getVisibility());
            if (!letter.equals(last)) {
                assertEquals(letter, header.getText().toString());
            }
            last = letter;
        }

        // Reads the city at row 7 before the click so the saved and shown values can be compared
        // with it.
        String city = text(cities.getAdapter().getView(7, null, cities), R.id.title);
        cities.performItemClick(cities.getAdapter().getView(7, null, cities), 7, 7);
        assertTrue(chooser.isFinishing());
        assertEquals(city, Preferences.getInstance(main).getString("city"));
        // Pause and resume on the same MainActivity must bring the saved city onto the home label.
        controller.pause().resume();
        assertEquals(city, text(main, R.id.fragment_home_city_tv));
    }

    private static String letterOf(ListView cities, int position) {
        // The section number is cast to a char, so the adapter's sections are letter codes: 65
        // reads as A.
        int section = ((android.widget.SectionIndexer) cities.getAdapter()).getSectionForPosition(position);
        return String.valueOf((char) section);
    }

    /** Each row as "name detail price". */
    static void assertRows(ListView list, String... rows) {
        // Unwraps a header adapter so the count covers product rows only.
        Adapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        assertEquals(rows.length, adapter.getCount());
        for (int i = 0; i < rows.length; i++) {
            View row = adapter.getView(i, null, list);
            assertEquals(rows[i], text(row, R.id.adapter_home_name_tv) + " " + text(row, R.id.adapter_home_detail_tv)
                    + " " + text(row, R.id.adapter_home_money_tv));
        }
    }

    static String text(Object parent, int id) {
        // Accepts a View or an Activity; any other type fails the cast.
        View view = parent instanceof View ? ((View) parent).findViewById(id)
                : ((android.app.Activity) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
