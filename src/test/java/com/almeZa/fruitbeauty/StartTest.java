/*
 * Checks the splash screen's timed hand-off and the main screen's tab bar. The splash must start
 * MainActivity after 900 ms and by 1000 ms and then finish. A splash destroyed early must start
 * nothing. The main screen, built from the splash's intent, loads three home products. Each tab
 * click must then move the ViewPager and highlight only that tab's label and icon, checked through
 * the parallel id arrays indexed by tab.
 */
package com.almeZa.fruitbeauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.almeZa.fruitbeauty.activity.LogoActivity;
import com.almeZa.fruitbeauty.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Start: the splash passes to the main screen, whose four tabs switch page and highlight. */
public class StartTest extends ShopTestCase {

    /**
     * The five arrays are parallel: index i holds tab i's click target, label, icon view, normal
     * drawable and highlighted drawable, in the pager's page order.
     */
    private static final int[] TABS = {R.id.activity_main_home_linear, R.id.activity_main_comment_linear,
            R.id.activity_main_cart_linear, R.id.activity_main_user_linear};
    private static final int[] LABELS = {R.id.activity_main_home_tv, R.id.activity_main_comment_tv,
            R.id.activity_main_cart_tv, R.id.activity_main_user_tv};
    private static final int[] ICONS = {R.id.activity_main_home_iv, R.id.activity_main_comment_iv,
            R.id.activity_main_cart_iv, R.id.activity_main_user_iv};
    private static final int[] ICON = {R.drawable.tab_sy, R.drawable.tab_pjx, R.drawable.tab_gwc, R.drawable.tab_wd};
    private static final int[] ICON_ON = {R.drawable.tab_sy_h, R.drawable.tab_pjx_h, R.drawable.tab_gwc_h,
            R.drawable.tab_wd_h};

    @Test
    public void splashOpensMainAndTabsSwitchPageAndHighlight() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Nothing has started by 900 ms and the next 100 ms bring the start, so the splash delay
        // lies above 900 ms and at most 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(logo).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView products = (ListView) main.findViewById(R.id.fragment_home_list);
        // Three products in the home list show that the home page's request reached the server and
        // was answered.
        waitFor(() -> products.getAdapter().getCount() == 3);
        ViewPager pager = (ViewPager) main.findViewById(R.id.activity_main_viewPager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(4, pager.getAdapter().getCount());
        // The order 2, 1, 3, 0 leaves the current page each time and ends with a jump back to the
        // first page, so a highlight left on an old tab would show.
        for (int tab : new int[] {2, 1, 3, 0}) {
            main.findViewById(TABS[tab]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                // Every tab is checked after each click: the selected one must be app_color with
                // its _h icon and the rest lightgray with the plain icon. Icons are compared by
                // the resource id their drawable was created from.
                int color = main.getResources().getColor(i == tab ? R.color.app_color : R.color.lightgray);
                assertEquals("label " + i, color, ((TextView) main.findViewById(LABELS[i])).getCurrentTextColor());
                ImageView icon = (ImageView) main.findViewById(ICONS[i]);
                assertEquals("icon " + i, i == tab ? ICON_ON[i] : ICON[i],
                        shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void splashLeftEarlyOpensNothing() {
        ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
        // Leaves the splash through pause, stop and destroy before its delay ends. Idling twice
        // that delay then shows that no start was left pending.
        logo.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(logo.get()).getNextStartedActivity());
    }
}
