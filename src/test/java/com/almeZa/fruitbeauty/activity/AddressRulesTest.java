package com.almeZa.fruitbeauty.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.ShopTestCase;
import com.almeZa.fruitbeauty.util.Preferences;
import com.evlerex.select.address.WheelView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

/** AddressActivity's phone and postcode checks, and the linked province/city/district wheels. */
public class AddressRulesTest extends ShopTestCase {

    @After
    public void logOut() {
        // Preferences is a JVM-wide singleton: leave no login behind for later tests
        Preferences.getInstance(RuntimeEnvironment.getApplication()).remove("isLogin");
        Preferences.getInstance(RuntimeEnvironment.getApplication()).remove("id");
    }

    @Test
    public void badPhoneAndPostcodeStopTheSaveAndWheelsFillTheArea() throws Exception {
        Preferences prefs = Preferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("isLogin", true);
        prefs.putUtf("id", "u1");
        AddressActivity a = Robolectric.buildActivity(AddressActivity.class).setup().get();
        type(a, R.id.activity_add_address_name, "张三");
        type(a, R.id.activity_add_address_telephone, "1380013800"); // ten digits
        type(a, R.id.activity_add_address_zip_code, "012345");
        type(a, R.id.activity_add_address_detail, "解放南路1号");
        View save = a.findViewById(R.id.activity_add_address_save_tv);
        save.performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(a, R.id.activity_add_address_telephone, "010-1234567");
        save.performClick();
        assertEquals("请输入正确编码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.activity_add_address_zip_code, "315000");

        a.findViewById(R.id.activity_add_address_province).performClick();
        View pop = a.cityPopup.getContentView();
        TextView picked = (TextView) pop.findViewById(R.id.select_address_tv);
        WheelView province = (WheelView) pop.findViewById(R.id.id_province);
        WheelView city = (WheelView) pop.findViewById(R.id.id_city);
        WheelView district = (WheelView) pop.findViewById(R.id.id_district);
        city.setCurrentItem(1);
        district.setCurrentItem(2);
        assertEquals("广东省-深圳市-罗湖区", picked.getText().toString());
        province.setCurrentItem(1);
        // the city wheel is refilled with the new province's cities and back at the first
        assertEquals(0, city.getCurrentItem());
        assertEquals(0, district.getCurrentItem());
        assertEquals("浙江省-杭州市-西湖区", picked.getText().toString());
        city.setCurrentItem(2); // 浙江省 has two cities
        assertEquals(0, city.getCurrentItem());
        city.setCurrentItem(1);
        district.setCurrentItem(2);
        assertEquals("浙江省-宁波市-鄞州区", picked.getText().toString());
        pop.findViewById(R.id.select_address_rel).performClick();
        assertEquals("宁波市", ((TextView) a.findViewById(R.id.activity_add_address_city)).getText().toString());

        a.findViewById(R.id.activity_add_address_default_tv).performClick();
        assertTrue(((CheckBox) a.findViewById(R.id.activity_add_address_default)).isChecked());
        save.performClick();
        waitFor(a::isFinishing);
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(1, server.addressCount("u1"));
        assertNotNull(server.defaultAddressId("u1"));
        String stored = get("AddrList.do?USER_ID=u1");
        for (String s : new String[] {"\"浙江省\"", "\"宁波市\"", "\"鄞州区\"", "\"010-1234567\"", "\"315000\""}) {
            assertTrue(stored, stored.contains(s));
        }
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private String get(String path) throws Exception {
        try (InputStream in = new URL(server.appUrl() + path).openStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }
}
