/*
 * Builds MainActivity and ChoseCityActivity with Robolectric and drives their views directly. The
 * banner ViewPager is moved onto an edge copy to check the wrap-around and the RadioGroup
 * indicator. Touches built by hand land on the middle of a letter's row on the SideBar, and the
 * test checks the overlay text, its visibility and the list's selected position.
 */
package com.almeZa.fruitbeauty.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.ShopTestCase;
import com.almeZa.fruitbeauty.activity.ChoseCityActivity;
import com.almeZa.fruitbeauty.activity.MainActivity;
import com.almeZa.fruitbeauty.sortlistview.SideBar;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home banner's wrap-around pages, and the city list's sections under the side bar. */
public class ViewRulesTest extends ShopTestCase {

    @Test
    public void bannerWrapsAroundAndIndicatorFollows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup points = (RadioGroup) main.findViewById(R.id.common_viewpager_point);
        ViewPager pager = (ViewPager) main.findViewById(R.id.common_viewpager_content);
        // Polls until three indicator buttons exist, meaning the three banners have loaded.
        waitFor(() -> points.getChildCount() == 3);
        // pages: [b3, b1, b2, b3, b1]
        assertEquals(1, pager.getCurrentItem());
        // Item 1 is the first real banner (b1), and its indicator id is 0, so the radio ids match
        // the banner indexes.
        assertEquals(0, points.getCheckedRadioButtonId());
        // back from the first banner: the copy of the last one wraps to the last
        pager.setCurrentItem(0, false);
        // Page 0 holds the copy of b3, banner index 2. The pager moves to item 3, the real b3, and
        // indicator 2 is checked.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(2, points.getCheckedRadioButtonId());
    }

    @Test
    public void sideBarLetterJumpsToItsSection() {
        ChoseCityActivity activity = Robolectric.buildActivity(ChoseCityActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.country_lvcountry);
        // sorted: 北京 成都 大连 广州 杭州 昆明 南京 上海 深圳 天津 武汉 西安; "S" starts at 7
        SideBar bar = (SideBar) activity.findViewById(R.id.sidrbar);
        TextView overlay = (TextView) activity.findViewById(R.id.dialog);
        // touch computes y from the bar's height, so the bar must already be laid out with a
        // non-zero height.
        assertTrue(bar.getHeight() > 0);
        // Letter index 19 shows "S" on the overlay. The first S city, 上海, sits at list position 7
        // (北京 0 through 南京 6).
        touch(bar, MotionEvent.ACTION_DOWN, 19); // "S"
        assertEquals("S", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(7, list.getSelectedItemPosition());
        // A MOVE onto index 26 changes the overlay to "Z", but no city starts with Z, so the
        // selection stays at 7.
        touch(bar, MotionEvent.ACTION_MOVE, 26); // "Z": no city, the list stays
        assertEquals("Z", overlay.getText().toString());
        assertEquals(7, list.getSelectedItemPosition());
        touch(bar, MotionEvent.ACTION_UP, 26);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    private static void touch(SideBar bar, int action, int letter) {
        // the letters are drawn over the bar's height less 20 spare pixels
        float y = (letter + 0.5f) * (bar.getHeight() - 20) / SideBar.letters.length;
        // x 5 lies inside the bar; downTime, eventTime and metaState are all 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 5, y, 0);
        bar.dispatchTouchEvent(event);
        event.recycle();
    }
}
