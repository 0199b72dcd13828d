/*
 * Exercises AddressActivity's checks on save and its address picker. A ten-digit phone is refused
 * first. Then, with a phone in landline form, the six-digit postcode is refused instead, so the
 * phone is checked before the postcode. Finally the province, city and district wheels in the
 * popup are set directly, and the summary text follows them; changing the province resets the
 * lower wheels.
 */
package com.almeZa.fruitbeauty.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.ShopTestCase;
import com.evlerex.select.address.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** AddressActivity's phone and postcode checks, and the linked province/city/district wheels. */
public class AddressRulesTest extends ShopTestCase {

    @Test
    public void badPhoneAndPostcodeStopTheSaveAndWheelsFillTheArea() {
        // A bare activity with empty fields; the test fills each field by setting its text.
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

        a.findViewById(R.id.activity_add_address_province).performClick();
        // cityPopup is reached as a field because the test sits in the activity's package; its
        // views are read after the province field is clicked.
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
    }

    /**
     * Sets the text straight on the view, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }
}
