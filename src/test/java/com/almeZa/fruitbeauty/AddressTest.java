/*
 * Robolectric test of the address list (SelectAddressActivity) and its add and edit form
 * (AddressActivity), reusing CartTest's helpers for login, list rows and text. Each form is built
 * from the intent the list recorded with startActivityForResult. saved passes the form's result
 * code back with receiveResult, since the two activities are built apart and nothing links them.
 * The region wheels sit in a PopupWindow found through the application's shadow, and wheels sets
 * their items directly instead of dragging them.
 */
package com.almeZa.fruitbeauty;

import static com.almeZa.fruitbeauty.CartTest.adapter;
import static com.almeZa.fruitbeauty.CartTest.click;
import static com.almeZa.fruitbeauty.CartTest.list;
import static com.almeZa.fruitbeauty.CartTest.login;
import static com.almeZa.fruitbeauty.CartTest.row;
import static com.almeZa.fruitbeauty.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.almeZa.fruitbeauty.activity.AddressActivity;
import com.almeZa.fruitbeauty.activity.SelectAddressActivity;
import com.evlerex.select.address.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Addresses: the list (Me tab), adding and editing with the wheels, deleting. */
public class AddressTest extends ShopTestCase {

    private static void type(Activity form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    private static String save(AddressActivity form) {
        // Meant for refusals the form toasts at once, so there is no wait.
        click(form, R.id.activity_add_address_save_tv);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the wheels from the given field, turns them to the three items and confirms. */
    private static String wheels(AddressActivity form, int field, int... items) {
        click(form, field);
        // The latest popup is the one this tap opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        int[] ids = {R.id.id_province, R.id.id_city, R.id.id_district};
        // Fewer than three items leave the later wheels as they are, and no items at all confirms
        // the wheels as they opened. setCurrentItem tells the changing listeners, as a drag would.
        for (int i = 0; i < items.length; i++) {
            ((WheelView) content.findViewById(ids[i])).setCurrentItem(items[i]);
        }
        // The label is read before confirming, while the popup's content is still showing.
        String shown = text(content, R.id.select_address_tv);
        content.findViewById(R.id.select_address_rel).performClick();
        assertFalse(popup.isShowing());
        return shown;
    }

    /** Saves the form, which closes, and hands its result back to the list. */
    private static void saved(SelectAddressActivity select, IntentForResult opened, AddressActivity form, String toast) {
        click(form, R.id.activity_add_address_save_tv);
        waitFor(form::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Only the result code is passed; the data intent is null.
        shadowOf(select).receiveResult(opened.intent, shadowOf(form).getResultCode(), null);
    }

    private static AddressActivity open(IntentForResult opened) {
        // Built from the recorded intent so an edit's extras reach the form.
        return Robolectric.buildActivity(AddressActivity.class, opened.intent).setup().get();
    }

    /** The form's fields: name, phone, postcode, province, city, district and street. */
    private static String fields(AddressActivity form) {
        String all = "";
        for (int id : new int[] {R.id.activity_add_address_name, R.id.activity_add_address_telephone,
            R.id.activity_add_address_zip_code, R.id.activity_add_address_province, R.id.activity_add_address_city,
            R.id.activity_add_address_place, R.id.activity_add_address_detail}) {
            // A bar follows every field, so an empty street shows as the "||" at the end.
            all += text(form, id) + "|";
        }
        return all;
    }

    @Test
    public void addEditAndDeleteAddresses() {
        login(true);
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectAddressActivity.class)).setup().get();
        click(select, R.id.layout_title_bar_right_tv);
        // Deleting with nothing selected is refused.
        assertEquals("请选择要删除的地址", ShadowToast.getTextOfLatestToast());

        click(select, R.id.activity_select_address_add_tv);
        IntentForResult opened = shadowOf(select).getNextStartedActivityForResult();
        AddressActivity form = open(opened);
        // Checks run in field order: name first, then province once the first three fields are
        // filled.
        assertEquals("请输入名称", save(form));
        type(form, R.id.activity_add_address_name, "张三");
        type(form, R.id.activity_add_address_telephone, "13800138000");
        type(form, R.id.activity_add_address_zip_code, "510000");
        assertEquals("请输入省份", save(form));
        // Items 1, 1 and 2 go on the three wheels, and the label and all three region fields
        // follow them.
        assertEquals("浙江省-宁波市-鄞州区", wheels(form, R.id.activity_add_address_province, 1, 1, 2));
        assertEquals("张三|13800138000|510000|浙江省|宁波市|鄞州区||", fields(form));
        type(form, R.id.activity_add_address_detail, "中山路1号");
        // Marks the address as default, which the edit form later shows checked.
        click(form, R.id.activity_add_address_default_tv);
        saved(select, opened, form, "地址添加成功");
        assertEquals(1, server.addressCount("u1"));

        click(select, R.id.activity_select_address_add_tv);
        opened = shadowOf(select).getNextStartedActivityForResult();
        form = open(opened);
        type(form, R.id.activity_add_address_name, "李四");
        // A number with a dash is accepted.
        type(form, R.id.activity_add_address_telephone, "020-1234567");
        type(form, R.id.activity_add_address_zip_code, "100000");
        wheels(form, R.id.activity_add_address_place);
        assertEquals("李四|020-1234567|100000|广东省|广州市|天河区||", fields(form));
        type(form, R.id.activity_add_address_detail, "果园路8号");
        saved(select, opened, form, "地址添加成功");

        ListView list = list(select, R.id.activity_select_address_list);
        // The list reloads asynchronously after each result.
        waitFor(() -> adapter(list).getCount() == 2);
        View first = row(list, 0);
        assertEquals("收货人：张三 13800138000 浙江省宁波市鄞州区中山路1号", text(first, R.id.adapter_address_name_tv) + " "
                + text(first, R.id.adapter_address_phone_tv) + " " + text(first, R.id.adapter_address_address_tv));
        // Kept to check that editing leaves the default where it was.
        String defaultId = server.defaultAddressId("u1");

        // a tap on a row (the header comes first) edits it, filled in as it was saved
        list.performItemClick(null, 1, 0);
        opened = shadowOf(select).getNextStartedActivityForResult();
        form = open(opened);
        // The edit form comes back filled in, street included.
        assertEquals("张三|13800138000|510000|浙江省|宁波市|鄞州区|中山路1号|", fields(form));
        assertTrue(((CheckBox) form.findViewById(R.id.activity_add_address_default)).isChecked());
        type(form, R.id.activity_add_address_name, "王五");
        saved(select, opened, form, "地址修改成功");
        // The list shows the new name only after its reload.
        waitFor(() -> text(row(list, 0), R.id.adapter_address_name_tv).equals("收货人：王五"));
        assertEquals(2, adapter(list).getCount());
        assertEquals(defaultId, server.defaultAddressId("u1"));

        // Ticks the second row, then the title bar button deletes it on the server and in the
        // list.
        row(list, 1).findViewById(R.id.adapter_address_select_iv).performClick();
        click(select, R.id.layout_title_bar_right_tv);
        waitFor(() -> adapter(list).getCount() == 1);
        assertEquals(1, server.addressCount("u1"));
        // The edited address is the one left.
        assertEquals("收货人：王五", text(row(list, 0), R.id.adapter_address_name_tv));
    }
}
