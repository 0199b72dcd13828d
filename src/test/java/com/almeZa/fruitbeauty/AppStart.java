/*
 * Runs under JUnit like the tests but only prints: the server URL, then the home tab's banner
 * count and each product's name and price. Idling the main looper for one second lets the splash
 * start its next screen, and MainActivity is built from that intent. waitFor holds until both the
 * product list and the banner dots are filled, since they load asynchronously.
 */
package com.almeZa.fruitbeauty;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.almeZa.fruitbeauty.activity.LogoActivity;
import com.almeZa.fruitbeauty.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start command of the README, not a test: Robolectric is the app's host here. It starts the
 * stand-in shop server, launches the launcher activity, lets the splash pass to MainActivity and
 * prints what the home tab shows.
 */
public class AppStart extends ShopTestCase {

    @Test
    public void start() {
        System.out.println("shop server (stand-in) at " + server.appUrl());
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(logo).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView products = (ListView) main.findViewById(R.id.fragment_home_list);
        ViewGroup points = (ViewGroup) main.findViewById(R.id.common_viewpager_point);
        waitFor(() -> products.getAdapter().getCount() > 0 && points.getChildCount() > 0);
        System.out.println("home tab: " + points.getChildCount() + " banners");
        for (int i = 0; i < products.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for printing.
            View row = products.getAdapter().getView(i, null, products);
            System.out.println("  " + text(row, R.id.adapter_home_name_tv) + "  "
                    + text(row, R.id.adapter_home_money_tv));
        }
    }

    /**
     * Kept as a CharSequence, since it is only concatenated.
     */
    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
