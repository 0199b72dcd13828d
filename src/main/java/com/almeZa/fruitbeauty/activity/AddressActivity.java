/*
 * Collects a delivery address through a form and submits it to the server, either as a new address
 * or as an edit of an existing one. initView picks the mode from an optional serialized
 * "addressDetail" extra, then calls initData to inflate and bind the views, and then builds the
 * region picker popup. initListener fills the form from that address when editing. Clicks arrive
 * in onClick, where the save button runs its field checks in a fixed order and calls saveAddress
 * only once all of them pass. The province, city and area labels open the picker, and their
 * current text is what gets sent.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.model.Address;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.view.AddressPickerPopup;

import java.util.regex.Pattern;

public class AddressActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Address being edited, set only from the launching intent and null when adding; every read of
     * it is guarded by isEdit.
     */
    private Address address;

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText zipCodeEdit;
    private EditText detailEdit;
    private CheckBox defaultCheckBox;

    /**
     * 是否是编辑地址信息
     */
    private boolean isEdit = false;

    /**
     * These three labels are filled through the picker popup rather than typed, and both the save
     * checks and saveAddress read their current text.
     */
    TextView provinceText;
    TextView cityText;
    TextView areaText;
    AddressPickerPopup cityPopup;
    /**
     * Handed to the popup when it is constructed in initView; field initialization guarantees it
     * exists by then.
     */
    private View.OnClickListener pickListener = new AddressPickListener(this);


    /**
     * The whole string must match one of three forms: three digits, a dash and digits; four
     * digits, a dash and digits; or exactly eleven digits. For example "0123-4567" and
     * "12345678901" pass, while the ten-digit "1234567890" fails.
     */
    private boolean isMobile(String phone) {
        String regex = "\\d{3}-\\d+|\\d{4}-\\d+|\\d{11}";

        return Pattern.matches(regex, phone);
    }

    private void saveAddress() {
        // The keys are the server's form field names, and each value is the raw text of its view,
        // sent without trimming.
        RequestParams params = new RequestParams();
        params.put("RESPEOPLE", nameEdit.getText().toString());
        params.put("PHONE", phoneEdit.getText().toString());
        params.put("SF", provinceText.getText().toString());
        params.put("ADDRESS", detailEdit.getText().toString());
        params.put("BIANMA", zipCodeEdit.getText().toString());
        params.put("SQ", cityText.getText().toString());
        params.put("EARE", areaText.getText().toString());

        // The user id is whatever the stored "id" preference holds at save time.
        params.put("USERID", Preferences.getInstance(this).getUtf("id"));
        // A checked default box is sent as "0" and an unchecked one as "1".
        params.put("IFMOREN", defaultCheckBox.isChecked() ? "0" : "1");

        // In edit mode the existing address id is added and the edit endpoint is called; otherwise
        // the add endpoint is used. Each call gets its own callback holding this activity.
        if (isEdit) {
            params.put("ADDRMANAGER_ID", address.getAddressId());
            FruitApi.getClient().editAddr(this, params, new AddressSaveCallback(AddressActivity.this));
        } else {
            FruitApi.getClient().addAddr(this, params, new AddressEditCallback(this));
        }
    }


    /**
     * Does nothing; clicks on views registered with this activity are handled by the onClick
     * override below.
     */
    @Override
    public void ViewClick(View id) {
    }

    @Override
    public void initData() {
        // The content view must be set before any findViewById call below. initView calls this
        // method before the popup is built, and initListener reads the views bound here.
        setContentView(R.layout.activity_add_address);
        findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.layout_title_bar_title_tv))
                .setText("添加地址");
        findViewById(R.id.activity_add_address_save_tv).setOnClickListener(
                this);

        nameEdit = (EditText) findViewById(R.id.activity_add_address_name);
        phoneEdit = (EditText) findViewById(R.id.activity_add_address_telephone);
        zipCodeEdit = (EditText) findViewById(R.id.activity_add_address_zip_code);

        provinceText = (TextView) findViewById(R.id.activity_add_address_province);
        cityText = (TextView) findViewById(R.id.activity_add_address_city);
        areaText = (TextView) findViewById(R.id.activity_add_address_place);
        // All three region labels share one click path, which opens the same picker popup.
        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        areaText.setOnClickListener(this);

        detailEdit = (EditText) findViewById(R.id.activity_add_address_detail);
        defaultCheckBox = (CheckBox) findViewById(R.id.activity_add_address_default);
        // Tapping the text beside the checkbox toggles the box through onClick.
        findViewById(R.id.activity_add_address_default_tv)
                .setOnClickListener(this);
    }

    /**
     * 验证邮政编码是否正确
     */
    public boolean isPostcode(String pCode) {
        // String.matches requires the whole string to match, so this accepts exactly six digits
        // with a non-zero first digit: "123456" passes, while "023456" and "1234567" fail.
        String match = "[1-9]\\d{5}(?!\\d)";
        return pCode.matches(match);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The extra is optional, and its presence alone switches the activity into edit mode.
        address = (Address) intent.getSerializableExtra("addressDetail");
        if (address != null) {
            isEdit = true;
        }
        initData();

        // Built after initData has bound the views; selectCity reuses this single popup instance
        // for all three labels.
        cityPopup = new AddressPickerPopup(this, pickListener);
    }

    @Override
    public void initListener() {
        // Runs only in edit mode and copies each stored field into its view, including the default
        // flag into the checkbox.
        if (isEdit) {
            nameEdit.setText(address.getName());
            phoneEdit.setText(address.getPhone());
            zipCodeEdit.setText(address.getPostcode());
            provinceText.setText(address.getProvince());
            cityText.setText(address.getCity());
            areaText.setText(address.getDistrict());
            detailEdit.setText(address.getStreet());
            defaultCheckBox.setChecked(address.isDefault());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_bar_back_iv:
                onBackPressed();
                break;
            case R.id.activity_add_address_default_tv:
                defaultCheckBox.setChecked(!defaultCheckBox.isChecked());
                break;
            case R.id.activity_add_address_province:
                selectCity(v);
                break;
            case R.id.activity_add_address_city:
                selectCity(v);
                break;
            case R.id.activity_add_address_place:
                selectCity(v);
                break;
            case R.id.activity_add_address_save_tv:
                // The checks stop at the first failure and show a toast for it, in this order:
                // name, phone presence, phone format, postcode presence, postcode format, then
                // province, city and area. saveAddress is called only when every check passes.
                if (nameEdit.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入名称", Toast.LENGTH_SHORT).show();
                } else if (phoneEdit.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (!isMobile(phoneEdit.getText().toString())) {
                    Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                } else if (zipCodeEdit.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入邮政编码", Toast.LENGTH_SHORT).show();
                } else if (!isPostcode(zipCodeEdit.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入正确编码", Toast.LENGTH_SHORT).show();
                } else if (provinceText.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入省份", Toast.LENGTH_SHORT).show();
                } else if (cityText.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入城市", Toast.LENGTH_SHORT).show();
                } else if (areaText.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入区域", Toast.LENGTH_SHORT).show();
                } else {
                    saveAddress();
                }
                break;
        }
    }

    /**
     * 显示城市选择弹窗
     */
    public void selectCity(View v) {
        // Shows the popup at the bottom centre of the window; the clicked label only supplies the
        // window to attach to.
        cityPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Halving the window alpha dims the form behind the popup.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
    }
}
