/*
 * Proves a phone number with an SMS code and then registers an account or resets its password. The
 * get-code button checks the number, stores it in phone and asks SMSSDK to send a code. The submit
 * button checks that code and password are non-empty and submits the code for the stored number.
 * The SDK reports to eventHandler, and the code's comments show RegisterHandler calling register
 * once the code is accepted. eventHandler is registered in initData and unregistered in onDestroy.
 */
package com.almeZa.fruitbeauty.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.util.NetworkUtil;
import com.almeZa.fruitbeauty.util.ToastUtil;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * Registers a new account, or with the changePassword extra resets a forgotten password. Either
 * way the phone is proved by an SMS code first.
 */
public class RegisterActivity extends BaseActivity {

    private EditText phoneEt;
    private EditText codeEt;
    EditText passwordEt;
    /**
     * The number the last code was sent to; the code is submitted for it.
     */
    String phone;
    private boolean changePassword;
    Handler handler = new RegisterHandler(this);
    /**
     * Registered in initData and unregistered in onDestroy, so SDK events reach this screen only
     * while it exists.
     */
    private EventHandler eventHandler = new RegisterEventHandler(this);

    @Override
    public void initView() {
        // The flag sets both the title and which server call register makes.
        changePassword = getIntent().getBooleanExtra("changePassword", false);
        setContentView(R.layout.activity_register);
        findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.layout_title_bar_title_tv))
                .setText(changePassword ? R.string.register_reset_title : R.string.register_title);
        phoneEt = (EditText) findViewById(R.id.activity_register_phone_et);
        codeEt = (EditText) findViewById(R.id.activity_register_code_et);
        passwordEt = (EditText) findViewById(R.id.activity_register_password_et);
        findViewById(R.id.activity_register_get_code_tv).setOnClickListener(this);
        findViewById(R.id.activity_register_submit_tv).setOnClickListener(this);
    }

    @Override
    public void initData() {
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                onBackPressed();
                break;
            case R.id.activity_register_get_code_tv:
                String number = phoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    ToastUtil.show(this, "手机号不能为空");
                } else if (!NetworkUtil.isPhoneNumber(number)) {
                    ToastUtil.show(this, "请输入正确的手机号码");
                } else {
                    // Stored only after the number passes both checks, so a rejected entry never
                    // replaces the number the last code went to.
                    phone = number;
                    // The number is sent with the country code 86.
                    SMSSDK.getVerificationCode("86", phone);
                }
                break;
            case R.id.activity_register_submit_tv:
                // Only emptiness is checked here; whether the code is right is decided by the SDK.
                if (TextUtils.isEmpty(codeEt.getText().toString().trim())) {
                    ToastUtil.show(this, "验证码不能为空");
                } else if (TextUtils.isEmpty(passwordEt.getText().toString().trim())) {
                    ToastUtil.show(this, "密码不能为空");
                } else {
                    // RegisterHandler calls register once the SDK reports the code as right.
                    SMSSDK.submitVerificationCode("86", phone, codeEt.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * The SMS code has proved the phone, so a reset sends no old password.
     */
    final void register(String phone, String password) {
        RequestParams params = new RequestParams();
        // The phone number doubles as the user name in both calls.
        params.put("USERNAME", phone);
        params.put("PASSWORD", password);
        if (changePassword) {
            FruitApi.getClient().editPassword(this, params, new RegisterRequestCallback(this));
        } else {
            FruitApi.getClient().register(this, params, new RegisterRequestCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the SDK stops delivering events to this screen.
        SMSSDK.unregisterEventHandler(eventHandler);
        super.onDestroy();
    }
}
